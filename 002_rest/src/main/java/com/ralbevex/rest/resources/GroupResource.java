/*
 * Answers GET on /groups/{groupname} by passing the group name and the request's runtime context
 * to the groups service, then rendering the returned RESTResponse as XML or JSON.
 */
package com.ralbevex.rest.resources;

import com.ralbevex.rest.BaseResource;
import com.ralbevex.rest.RESTResponse;
import com.ralbevex.rest.ServiceException;
import com.ralbevex.rest.beans.GroupBean;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Response;

/**
 * 
 * The GroupResource class provides access to a WE group.
 * 
 */
@Path("/groups/{groupname}")
public class GroupResource extends BaseResource<GroupBean> {

	@GET
	@Produces({ "application/xml", "application/json" })
	public Response getGroup(@PathParam("groupname") String groupname) throws ServiceException {
		long t0 = logStartTime();
		RESTResponse<GroupBean> resp = null;
		try {
			resp = BeanLookup.getInstance().getGroupsService().getGroup(getContext(), groupname);
		} catch (ServiceException ex) {
			// The end time is logged before the rethrow so failed lookups are timed as well; the
			// exception then goes on to the exception mappers.
			logEndTime(t0);
			throw ex;
		}
		Response r = generateResponse(resp);
		logEndTime(t0);
		return r;

	}

}
