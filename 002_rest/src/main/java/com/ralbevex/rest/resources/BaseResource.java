package com.ralbevex.rest.resources;

import com.ralbevex.rest.service.RESTResponse;
import com.ralbevex.rest.service.RuntimeContext;

import java.util.Date;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.Request;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.SecurityContext;
import javax.ws.rs.core.UriInfo;

class BaseResource<T> {

	@Context
	SecurityContext securityContext;
	@Context
	UriInfo info;
	@Context
	ServletConfig servletConfig;
	@Context
	ServletContext servletContext;
	@Context
	HttpServletRequest servletRequest;
	@Context
	HttpServletResponse servletResponse;

	@Context
	HttpHeaders headers;

	@Context
	Request request;

	
	/**
	 * Builds a JAXRS type response from the given REST response, applying
	 * conditional request evaluation and caching headers.
	 */
	public Response generateResponse(RESTResponse<T> resp) {
		// A null response still yields an empty 200 with no caching headers.
		if (null == resp) {
			return Response.ok().build();
		}

		Date lastMod = resp.getLastModified();
		Response.ResponseBuilder respBuilder = null;

		// Preconditions are checked only when a last-modified date exists; a non-null builder
		// carries the status the conditional headers call for, such as 304, and is kept without
		// an entity.
		if (null != lastMod) {
			respBuilder = request.evaluatePreconditions(lastMod);
		}
		if (null == respBuilder) {
			respBuilder = Response.ok().entity(resp.getBean());
		}

		Date expires = resp.getExpires();
		if (null != expires) {
			respBuilder.expires(expires);
		}

		if (null != lastMod) {
			respBuilder.lastModified(lastMod);
		}

		String cacheCtrl = resp.getCacheControl();
		if (null != cacheCtrl) {
			respBuilder.header("Cache-Control", cacheCtrl);
		} else {
			// Without a given value, max-age=0 is sent so caches must revalidate every time.
			respBuilder.header("Cache-Control", "max-age=0");
		}

		return respBuilder.build();

	}

	protected RuntimeContext getContext() {
		return new RuntimeContext(securityContext, info, servletConfig,
				servletContext, servletRequest, servletResponse, headers);
	}
}
