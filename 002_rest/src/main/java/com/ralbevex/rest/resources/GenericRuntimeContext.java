/*
 * Plain holder for the per-request JAX-RS and servlet objects behind the RuntimeContext interface.
 * The constructor stores all eight, and each getter returns its object exactly as it was given.
 * Only the providers can be replaced afterwards, through setProviders. Nothing is checked for
 * null, so a null argument comes back from its getter, and callers such as
 * EmbeddedResourceConfig.getSchemaLocation need the servlet request to be set.
 */
package com.ralbevex.rest.resources;

import com.ralbevex.rest.RuntimeContext;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.SecurityContext;
import javax.ws.rs.core.UriInfo;
import javax.ws.rs.ext.Providers;

public class GenericRuntimeContext implements RuntimeContext {

	/**
	 * Each field is set only in the constructor, except providers, which setProviders can replace.
	 */
	private SecurityContext securityContext;
	private UriInfo uriInfo;
	private ServletConfig servletConfig;
	private ServletContext servletContext;
	private HttpServletRequest servletRequest;
	private HttpServletResponse servletResponse;
	private HttpHeaders headers;
	private Providers providers;

	public GenericRuntimeContext(SecurityContext securityContext, UriInfo info,
	        ServletConfig servletConfig, ServletContext servletContext,
	        HttpServletRequest servletRequest,
	        HttpServletResponse servletResponse, HttpHeaders headers,
	        Providers providers) {
		super();
		this.securityContext = securityContext;
		this.uriInfo = info;
		this.servletConfig = servletConfig;
		this.servletContext = servletContext;
		this.servletRequest = servletRequest;
		this.servletResponse = servletResponse;
		this.headers = headers;
		this.providers = providers;

	}

	@Override
	public UriInfo getUriInfo() {
		return uriInfo;
	}

	@Override
	public SecurityContext getSecurityContext() {
		return securityContext;
	}

	@Override
	public ServletConfig getServletConfig() {
		return servletConfig;
	}

	@Override
	public ServletContext getServletContext() {
		return servletContext;
	}

	@Override
	public HttpServletRequest getServletRequest() {
		return servletRequest;
	}

	@Override
	public HttpServletResponse getServletResponse() {
		return servletResponse;
	}

	@Override
	public HttpHeaders getHeaders() {
		return headers;
	}

	@Override
	public Providers getProviders() {
		return providers;
	}

	/**
	 * Replaces the providers after construction; the other seven values stay as the constructor
	 * received them.
	 */
	public void setProviders(Providers providers) {
		this.providers = providers;
	}

}
