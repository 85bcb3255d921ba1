/*
 * Turns a NotFoundException into a 404 Not Found response built by the shared toBuilder helper.
 */
package com.ralbevex.rest.resources;

import com.ralbevex.rest.NotFoundException;

import javax.ws.rs.core.Response;
import javax.ws.rs.ext.Provider;

@Provider
public class NotFoundExceptionMapper extends BaseExceptionMapper<NotFoundException> {
	
	@Override
	public Response toResponse(NotFoundException ex) {
		return toBuilder(ex, Response.Status.NOT_FOUND).build();
	}

}
