/*
 * Carries what BaseResource.generateResponse turns into a JAX-RS response: the entity bean,
 * optional Expires and Last-Modified dates, a Cache-Control value and a status, each replaceable
 * through its setter.
 */
package com.ralbevex.rest.service;

import java.util.Date;

/**
 * A generic REST response.
 *
 * @param <T> Type of the VOB
 */
public final class GenericRESTResponse<T> implements RESTResponse<T>{
	private T bean;
	private Date expires;
	private Date lastModified;
	private String cacheControl;
	private RESTResponseStatus status;

	/**
	 * With both dates and the cache control left null, generateResponse skips precondition checks
	 * and sends Cache-Control max-age=0.
	 */
	public GenericRESTResponse(T t){
		bean = t;
	}

	/**
	 * Cache control stays null here too, so max-age=0 applies unless setCacheControl is called.
	 */
	public GenericRESTResponse(T t, Date expires, Date lastModified){
		bean = t;
		this.expires = expires;
		this.lastModified = lastModified;
	}

	public T getBean() {
		return bean;
	}

	public Date getExpires() {
		return expires;
	}

	public Date getLastModified() {
		return lastModified;
	}

	public String getCacheControl() {
		return cacheControl;
	}

	public RESTResponseStatus getStatus() {
		return status;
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

	public void setStatus(RESTResponseStatus status) {
		this.status = status;
	}
	
	
}
