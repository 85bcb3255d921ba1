/*
 * Pairs a numeric status code with its message for a response.
 */
package com.ralbevex.rest.service;

public interface RESTResponseStatus {
	int getCode();
	String getMessage();
}
