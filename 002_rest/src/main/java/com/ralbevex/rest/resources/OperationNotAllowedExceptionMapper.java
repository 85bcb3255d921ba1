/*
 * Turns an OperationNotAllowedException into a 403 Forbidden response through the shared toBuilder
 * helper of BaseExceptionMapper.
 */
package com.ralbevex.rest.resources;

import com.ralbevex.rest.OperationNotAllowedException;

import javax.ws.rs.core.Response;
import javax.ws.rs.ext.Provider;

@Provider
public class OperationNotAllowedExceptionMapper extends BaseExceptionMapper<OperationNotAllowedException> {

	@Override
	public Response toResponse(OperationNotAllowedException ex) {
		return toBuilder(ex, Response.Status.FORBIDDEN).build();
	}

}
