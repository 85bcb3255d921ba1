package com.ralbevex.rest;

import javax.servlet.http.HttpServletResponse;

/**
 * Thrown when the caller may not access the resource, reported as HTTP 403.
 */
public class ForbiddenException extends ServiceException {

	public ForbiddenException(String msg) {
		super(msg);
	}

	public ForbiddenException(Throwable t) {
		super(t);
	}

	public ForbiddenException(String msg, Throwable t) {
		super(msg, t);
	}

	@Override
	public int getHTTPErrorCode() {
		return HttpServletResponse.SC_FORBIDDEN;
	}

}
