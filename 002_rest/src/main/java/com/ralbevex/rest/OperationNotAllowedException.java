/*
 * Exception whose getHTTPErrorCode reports HTTP 403 Forbidden; its constructors only pass the
 * message and cause up to ServiceException.
 */
package com.ralbevex.rest;

import javax.servlet.http.HttpServletResponse;

public class OperationNotAllowedException extends ServiceException {

	public OperationNotAllowedException(String msg) {
		super(msg);
	}

	public OperationNotAllowedException(Throwable t) {
		super(t);
	}
	
	public OperationNotAllowedException(String msg, Throwable t) {
		super(msg, t);
	}
	
	@Override
	public int getHTTPErrorCode() {
		return HttpServletResponse.SC_FORBIDDEN;
	}

}
