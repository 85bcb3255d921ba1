package com.ralbevex.rest.resources;

import com.ralbevex.rest.BadRequestException;

import javax.ws.rs.core.Response;
import javax.ws.rs.ext.Provider;

/**
 * Maps {@link BadRequestException} to the HTTP status 400 Bad Request.
 * 
 */
@Provider
public class BadRequestExceptionMapper extends BaseExceptionMapper<BadRequestException> {

	@Override
	public Response toResponse(BadRequestException ex) {
		// The error body and no-cache header come from the shared base builder.
		return toBuilder(ex, Response.Status.BAD_REQUEST).build();
	}
}
