package com.ralbevex.rest;

import java.util.Date;

/**
 * Provides the context within which each REST resource can construct its
 * response
 */

public interface RESTResponse<T> {
	/**
	 * Get the Bean for the REST Response
	 */
	T getBean();
	/**
	 * If the resource will not change, the expiry time
	 */
	Date getExpires();
	/**
	 * The last modified time
	 */
	Date getLastModified();
	
	/**
	 * A value for the Cache Control HTTP Header
	 */
	String getCacheControl();
	
}
