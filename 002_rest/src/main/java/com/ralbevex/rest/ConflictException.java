package com.ralbevex.rest;

import javax.servlet.http.HttpServletResponse;

/**
 * Thrown when the request conflicts with the stored state, reported as HTTP 409.
 */
public class ConflictException extends ServiceException {

	public ConflictException(String msg) {
		super(msg);
	}

	@Override
	public int getHTTPErrorCode() {
		return HttpServletResponse.SC_CONFLICT;
	}

}
