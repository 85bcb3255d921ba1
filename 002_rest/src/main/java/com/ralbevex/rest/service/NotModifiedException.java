/*
 * Signals a 304 Not Modified outcome through getHTTPErrorCode, and can carry the resource's
 * last-modified date, which stays null until setLastModified is called.
 */
package com.ralbevex.rest.service;

import com.ralbevex.rest.ServiceException;
import java.util.Date;

import javax.servlet.http.HttpServletResponse;

/**
 * Exception related to conditional requests.
 *
 */
public class NotModifiedException extends ServiceException {
	private Date lastModified;

	public NotModifiedException(String msg) {
		super(msg);
	}

	public NotModifiedException(Throwable t) {
		super(t);
	}

	public NotModifiedException(String msg, Throwable t) {
		super(msg, t);
	}

	public void setLastModified(Date lastModified) {
		this.lastModified = lastModified;
	}

	public Date getLastModified() {
		return lastModified;
	}

	/**
	 * Returns 304 from the servlet constants regardless of message or cause.
	 */
	@Override
	public int getHTTPErrorCode() {
		return HttpServletResponse.SC_NOT_MODIFIED;
	}
}
