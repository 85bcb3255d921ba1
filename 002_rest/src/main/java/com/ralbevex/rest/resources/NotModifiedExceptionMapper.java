/*
 * Turns a NotModifiedException into a 304 Not Modified response, copying the exception's
 * last-modified time into the Last-Modified header.
 */
package com.ralbevex.rest.resources;

import com.ralbevex.rest.NotModifiedException;

import javax.ws.rs.core.Response;
import javax.ws.rs.ext.Provider;

@Provider
public class NotModifiedExceptionMapper extends BaseExceptionMapper<NotModifiedException>{
	
	@Override
	public Response toResponse(NotModifiedException ex) {
		Response.ResponseBuilder builder = toBuilder(ex, Response.Status.NOT_MODIFIED);
		builder.lastModified(ex.getLastModified());
		return builder.build();
	}

}
