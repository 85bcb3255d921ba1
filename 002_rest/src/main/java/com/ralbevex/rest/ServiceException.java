package com.ralbevex.rest;

import javax.servlet.http.HttpServletResponse;

/**
 * Base exception of the REST services, reported as HTTP 500 unless a subclass says otherwise.
 */
public class ServiceException extends Exception {

	private int errorCode;

	public ServiceException(String msg) {
		super(msg);
	}

	public ServiceException(Throwable t) {
		super(t);
	}

	public ServiceException(String msg, Throwable t) {
		super(msg, t);
	}

	public int getErrorCode() {
		return this.errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public int getHTTPErrorCode() {
		return HttpServletResponse.SC_INTERNAL_SERVER_ERROR;
	}

}
