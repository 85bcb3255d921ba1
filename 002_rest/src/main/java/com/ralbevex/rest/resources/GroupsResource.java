/*
 * Answers GET on /groups with the groups listed by the groups service, rendered as XML or JSON
 * according to the request's Accept header.
 */
package com.ralbevex.rest.resources;

import com.ralbevex.rest.BaseResource;
import com.ralbevex.rest.RESTResponse;
import com.ralbevex.rest.ServiceException;
import com.ralbevex.rest.beans.GroupsBean;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Response;

/**
 * 
 * The GroupsResource class provides access to WE groups.
 * 
 */
@Path("/groups")
public class GroupsResource extends BaseResource<GroupsBean>{
	
	@GET
	@Produces({ "application/xml", "application/json" })
	public Response getGroups() throws ServiceException {
		// The start time taken here is logged again as an end time on both the normal and the
		// exception path.
		long t0 = logStartTime();
		RESTResponse<GroupsBean> resp = null;
		try {
			resp = BeanLookup.getInstance().getGroupsService().getGroups(getContext());
		} catch (ServiceException ex) {
			logEndTime(t0);
			throw ex;
		}
		Response r = generateResponse(resp);
		logEndTime(t0);
		return r;

	}


}
