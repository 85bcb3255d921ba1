package com.ralbevex.rest.service;

import java.util.Date;

/**
 * A generic REST response.
 *
 * @param <T> Type of the VOB
 */
public interface RESTResponse<T> {
	T getBean();
	Date getExpires();
	/**
	 * Null skips conditional evaluation and the Last-Modified header.
	 */
	Date getLastModified();
	String getCacheControl();
	RESTResponseStatus getStatus();
}
