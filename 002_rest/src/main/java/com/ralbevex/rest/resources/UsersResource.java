/*
 * Serves GET /users by fetching the user list from the users service found through BeanLookup,
 * using the request context from getContext. It converts the result with generateResponse and
 * brackets the work with logStartTime and logEndTime.
 */
package com.ralbevex.rest.resources;

import com.ralbevex.rest.BaseResource;
import com.ralbevex.rest.RESTResponse;
import com.ralbevex.rest.ServiceException;
import com.ralbevex.rest.beans.UsersBean;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("/users")
public class UsersResource extends BaseResource<UsersBean> {

	@GET
	@Produces({ MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON })
	public Response getUsers() throws ServiceException {
		long t0 = logStartTime();

		RESTResponse<UsersBean> resp = null;
		// A ServiceException skips the normal logEndTime after generateResponse, so the catch ends
		// the timing itself before passing the exception on.
		try {
			resp = BeanLookup.getInstance().getUsersService().getUsers(getContext());
		} catch (ServiceException ex) {
			logEndTime(t0);		// handle exception case
			throw ex;
		}
		Response r = generateResponse(resp);
		logEndTime(t0);
		return r;
	}
}
