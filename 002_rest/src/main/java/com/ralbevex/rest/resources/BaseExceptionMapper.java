/*
 * Shared base for the exception mappers: toBuilder turns a ServiceException into a response with
 * the status the subclass chooses, an ErrorBean body holding the exception's error code and
 * message, and a no-cache header. Subclasses call build() on the result.
 */
package com.ralbevex.rest.resources;

import com.ralbevex.rest.ServiceException;
import com.ralbevex.rest.beans.ErrorBean;

import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ExceptionMapper;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class BaseExceptionMapper<T extends Throwable> implements ExceptionMapper<T> {

	private static Log log = LogFactory.getLog(BaseExceptionMapper.class);

	protected Response.ResponseBuilder toBuilder(ServiceException ex, Response.Status status) {
		// The stack trace is logged only at debug level; at other levels the client's ErrorBean is
		// the only record.
		if (log.isDebugEnabled()) {
			log.debug(ex.getMessage(), ex);
		}
		ErrorBean error = new ErrorBean();
		error.setErrorCode(ex.getErrorCode());
		error.setMessage(ex.getMessage());

		Response.ResponseBuilder builder = Response.status(status);
		// Marks error replies as not cacheable, so a later successful request is not answered from
		// a cached error.
		builder = builder.entity(error).header(HttpHeaders.CACHE_CONTROL, "no-cache");
		return builder;
	}
}
