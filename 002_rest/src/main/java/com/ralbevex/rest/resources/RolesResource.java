/*
 * Answers GET on /roles with every role the roles service lists, rendered as a RolesBean in XML or
 * JSON; single roles are read and changed through RoleResource.
 */
package com.ralbevex.rest.resources;

import com.ralbevex.rest.BaseResource;
import com.ralbevex.rest.RESTResponse;
import com.ralbevex.rest.ServiceException;
import com.ralbevex.rest.beans.RolesBean;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Response;

/**
 * 
 * The RolesResource class provides access to WE roles. See
 * {@link RoleResource}.
 * 
 */
@Path(ResourcePathConstants.RolesResource)
public class RolesResource extends BaseResource<RolesBean>{
	
	@GET
	@Produces({ "application/xml", "application/json" })
	public Response getRoles() throws ServiceException {
		long t0 = logStartTime();
		RESTResponse<RolesBean> resp = null;
		try {
			// Only the runtime context is passed, so the list depends on nothing in the request
			// path.
			resp = BeanLookup.getInstance().getRolesService().getRoles(getContext());
		} catch (ServiceException ex) {
			logEndTime(t0);
			throw ex;
		}
		Response r = generateResponse(resp);
		logEndTime(t0);
		return r;

	}


}
