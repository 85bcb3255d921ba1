/*
 * Serves GET /wem/users by passing the request context to the WEM users service from BeanLookup
 * and converting its result with generateResponse. The call is timed with logStartTime and
 * logEndTime.
 */
package com.ralbevex.rest.resources;

import com.ralbevex.rest.BaseResource;
import com.ralbevex.rest.RESTResponse;
import com.ralbevex.rest.ServiceException;
import com.ralbevex.rest.beans.WemUsersBean;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("/wem/users")
public class WemUsersResource extends BaseResource<WemUsersBean> {

	@GET
	@Produces({ MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON })
	public Response getUsers() throws ServiceException {
		long t0 = logStartTime();

		RESTResponse<WemUsersBean> resp = null;
		// The catch ends the timing before rethrowing, because a ServiceException skips the
		// logEndTime that follows generateResponse.
		try {
			resp = BeanLookup.getInstance().getWemUsersService().getUsers(getContext());
		} catch (ServiceException ex) {
			logEndTime(t0);		// handle exception case
			throw ex;
		}
		Response r = generateResponse(resp);
		logEndTime(t0);
		return r;
	}
}
