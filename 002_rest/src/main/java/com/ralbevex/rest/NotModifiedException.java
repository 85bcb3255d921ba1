/*
 * Exception that reports HTTP 304 through getHTTPErrorCode and can carry a last-modified date,
 * which has to be set after construction because no constructor takes one.
 */
package com.ralbevex.rest;

import java.util.Date;

import javax.servlet.http.HttpServletResponse;

/**
 * Thrown when the resource hasn't been modified
 */
public class NotModifiedException extends ServiceException {

	/**
	 * Stays null unless setLastModified is called.
	 */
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
		return this.lastModified;
	}

	@Override
    public int getHTTPErrorCode() {
	    return HttpServletResponse.SC_NOT_MODIFIED;
    }

}
