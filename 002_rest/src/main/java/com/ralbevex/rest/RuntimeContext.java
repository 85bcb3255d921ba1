package com.ralbevex.rest;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.SecurityContext;
import javax.ws.rs.core.UriInfo;
import javax.ws.rs.ext.Providers;

/**
 * Provides the context in which the resources can gather the run time context.
 * A resource can use this interface to get the ui info as well as get to the
 * other runtime contexts such as Security context. These contexts are injected
 * by the container based on the {@link Context} annotation.
 */
public interface RuntimeContext {

	/**
	 * @return {@link UriInfo}
	 */
	UriInfo getUriInfo();

	/**
	 * @return SecurityContext
	 */
	SecurityContext getSecurityContext();
	
	/**
	 * @return the servletConfig
	 */
	ServletConfig getServletConfig();
	
	/**
	 * @return the servletContext
	 */
	ServletContext getServletContext();
	
	/**
	 * @return the servletRequest
	 */
	HttpServletRequest getServletRequest();
	
	/**
	 * @return the servletResponse
	 */
	HttpServletResponse getServletResponse();
	
	/**
	 * @return the httpheaders
	 */
	HttpHeaders getHeaders();
	
	/**
	 * @return the Providers
	 */
	Providers getProviders();

}
