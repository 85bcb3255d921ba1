/*
 * Bundles the request-scoped objects a JAX-RS resource receives by injection (security context,
 * URI info, servlet config and context, servlet request and response, and HTTP headers) into one
 * value. BaseResource.getContext builds a fresh instance from its injected fields on each call,
 * and the class exposes them only through getters, so the references fixed at construction cannot
 * be swapped later.
 */
package com.ralbevex.rest.service;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.SecurityContext;
import javax.ws.rs.core.UriInfo;

public final class RuntimeContext {
	private SecurityContext securityContext;
	private UriInfo uriInfo;
	private ServletConfig servletConfig;
	private ServletContext servletContext;
	private HttpServletRequest servletRequest;
	private HttpServletResponse servletResponse;
	private HttpHeaders headers;

	/**
	 * Stores each reference as given, with no null checks; the UriInfo argument is kept as
	 * uriInfo.
	 */
	public RuntimeContext(SecurityContext securityContext,
			UriInfo info, ServletConfig servletConfig, ServletContext servletContext, 
			HttpServletRequest servletRequest, HttpServletResponse servletResponse,
			HttpHeaders headers) {
		this.securityContext = securityContext;
		this.uriInfo = info;
		this.servletConfig = servletConfig;
		this.servletContext = servletContext;
		this.servletRequest = servletRequest;
		this.servletResponse = servletResponse;
		this.headers = headers;
	}

	public UriInfo getUriInfo() {
		return uriInfo;
	}

	public SecurityContext getSecurityContext() {
		return securityContext;
	}

	public ServletConfig getServletConfig() {
		return servletConfig;
	}

	public ServletContext getServletContext() {
		return servletContext;
	}

	public HttpServletRequest getServletRequest() {
		return servletRequest;
	}

	public HttpServletResponse getServletResponse() {
		return servletResponse;
	}

	public HttpHeaders getHeaders() {
		return headers;
	}
}
