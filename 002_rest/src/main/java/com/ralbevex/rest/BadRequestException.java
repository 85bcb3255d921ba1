package com.ralbevex.rest;

import javax.servlet.http.HttpServletResponse;

/**
 * Thrown when the request is malformed or incomplete, reported as HTTP 400.
 */
public class BadRequestException extends ServiceException {

	public BadRequestException(String msg) {
		super(msg);
	}

	public BadRequestException(String msg, Throwable t) {
		super(msg, t);
	}

	@Override
	public int getHTTPErrorCode() {
		return HttpServletResponse.SC_BAD_REQUEST;
	}

}
