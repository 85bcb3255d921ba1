/*
 * Jersey finds this mapper through the fixed mapper list in ClassNamesResourceConfig; its body and
 * no-cache header come from BaseExceptionMapper.toBuilder.
 */
package com.ralbevex.rest.resources;

import com.ralbevex.rest.ConflictException;

import javax.ws.rs.core.Response;
import javax.ws.rs.ext.Provider;

/**
 * Maps {@link ConflictException} to the HTTP status 409 Conflict.
 */

@Provider
public class ConflictExceptionMapper extends BaseExceptionMapper<ConflictException> {

	@Override
	public Response toResponse(ConflictException ex) {
		return toBuilder(ex, Response.Status.CONFLICT).build();
	}

}
