/*
 * Mutable RESTResponse holding a bean plus an optional expiry, last-modified date and
 * Cache-Control value; any field not passed to a constructor or setter stays null.
 */
package com.ralbevex.rest;

import java.util.Date;

/**
 * The generic implementation of the interface {@link RESTResponse}
 */
public final class GenericRESTResponse<T> implements RESTResponse<T> {
	private T bean;

	private Date expires;

	private Date lastModified;
	
	private String cacheControl;
	
	public GenericRESTResponse(T bean) {
		this.bean = bean;
	}
	
	/**
	 * Cache control is not set here, so BaseResource.generateResponse falls back to its max-age=0
	 * header unless setCacheControl is also called.
	 */
	public GenericRESTResponse(T bean, Date expires, Date lastModified) {
		this.bean = bean;
		this.expires = expires;
		this.lastModified = lastModified;
	}

	public T getBean() {
		return this.bean;
	}

	public Date getExpires() {
		return this.expires;
	}

	public Date getLastModified() {
		return this.lastModified;
	}
	
	public String getCacheControl() {
		return this.cacheControl;
	}

	public void setBean(T bean) {
		this.bean = bean;
	}

	public void setExpires(Date expires) {
		this.expires = expires;
	}

	public void setLastModified(Date lastModified) {
		this.lastModified = lastModified;
	}
	
	public void setCacheControl(String cacheControl) {
		this.cacheControl = cacheControl;
	}
}
