/*
 * Serves GET /acls by asking the ACLs service from BeanLookup for the ACLs of the current request
 * context and turning the returned RESTResponse into an XML or JSON response, with the start and
 * end time of the call logged.
 */
package com.ralbevex.rest.resources;

import com.ralbevex.rest.BaseResource;
import com.ralbevex.rest.RESTResponse;
import com.ralbevex.rest.ServiceException;
import com.ralbevex.rest.beans.AclsBean;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

/**
 * Lists the ACLs in the current context.
 * 
 */
@Path("/acls")
public class ACLResource extends BaseResource<AclsBean> {

	@GET
	@Produces({ MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON })
	public Response listACLs() throws ServiceException {
		long t0 = logStartTime();

		RESTResponse<AclsBean> resp = null;
		try {
			resp = BeanLookup.getInstance().getACLsService().listACLs(getContext());
		} catch (ServiceException e) {
			logEndTime(t0);
			throw e;
		}
		Response r = generateResponse(resp);
		logEndTime(t0);
		return r;
	}
}
