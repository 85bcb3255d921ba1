/*
 * Turns a ServiceException that escapes a resource method into a 500 Internal Server Error
 * response built by toBuilder.
 */
package com.ralbevex.rest.resources;

import com.ralbevex.rest.ServiceException;

import javax.ws.rs.core.Response;
import javax.ws.rs.ext.Provider;

@Provider
public class ServiceExceptionMapper extends BaseExceptionMapper<ServiceException> {

	@Override
	public Response toResponse(ServiceException ex) {
		return toBuilder(ex, Response.Status.INTERNAL_SERVER_ERROR).build();
	}

}
