/*
 * Marks a refused operation; getHTTPErrorCode maps it to 403 Forbidden whatever message or cause
 * it was built with.
 */
package com.ralbevex.rest.service;

import com.ralbevex.rest.ServiceException;

import javax.servlet.http.HttpServletResponse;
public class OperationNotAllowedException extends ServiceException {
	public OperationNotAllowedException(String msg){
		super(msg);
	}

	public OperationNotAllowedException(Throwable t){
		super(t);
	}

	public OperationNotAllowedException(String msg, Throwable t){
		super(msg, t);
	}

	@Override
	public int getHTTPErrorCode() {
		return HttpServletResponse.SC_FORBIDDEN;
	}
}
