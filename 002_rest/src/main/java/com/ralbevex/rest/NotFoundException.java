package com.ralbevex.rest;

import javax.servlet.http.HttpServletResponse;

/**
 * Thrown when the requested resource does not exist, reported as HTTP 404.
 */
public class NotFoundException extends ServiceException {

	public NotFoundException(String msg) {
		super(msg);
	}

	@Override
	public int getHTTPErrorCode() {
		return HttpServletResponse.SC_NOT_FOUND;
	}

}
