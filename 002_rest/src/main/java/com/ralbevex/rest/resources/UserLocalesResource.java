/*
 * Serves GET /userlocales by asking the user-locales service from BeanLookup for the locales of
 * the current request context. The service's RESTResponse is turned into a JAX-RS Response, and
 * the whole call is timed between logStartTime and logEndTime.
 */
package com.ralbevex.rest.resources;

import com.ralbevex.rest.BaseResource;
import com.ralbevex.rest.RESTResponse;
import com.ralbevex.rest.ServiceException;
import com.ralbevex.rest.beans.UserLocalesBean;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("/userlocales")
public class UserLocalesResource extends BaseResource<UserLocalesBean> {

	@GET
	@Produces({ MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON })
	public Response getLocales() throws ServiceException {
		long t0 = logStartTime();

		RESTResponse<UserLocalesBean> resp = null;
		// The catch calls logEndTime before the rethrow because a ServiceException skips the
		// closing call below. Either way, the t0 from logStartTime is ended once on both the
		// success path and a ServiceException.
		try {
			resp = BeanLookup.getInstance().getUserLocalesService()
					.getLocales(getContext());
		} catch (ServiceException ex) {
			logEndTime(t0);		// handle exception case
			throw ex;
		}
		Response r = generateResponse(resp);
		logEndTime(t0);
		return r;
	}
}
