/*
 * Serves GET /userdef by fetching the user definition from the user service with only the request
 * context and returning it as XML or JSON. logEndTime runs on success and before a
 * ServiceException is rethrown.
 */
package com.ralbevex.rest.resources;

import com.ralbevex.rest.BaseResource;
import com.ralbevex.rest.RESTResponse;
import com.ralbevex.rest.ServiceException;
import com.ralbevex.rest.beans.UserDefBean;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

/**
 * The user definition.
 */
@Path("/userdef")
public class UserDefResource extends BaseResource<UserDefBean> {

	@GET
	@Produces({ MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON })
	public Response getUserDef() throws ServiceException {
		long t0 = logStartTime();
		RESTResponse<UserDefBean> resp = null;
		try {
			resp = BeanLookup.getInstance().getUserService().getUserDef(getContext());
		} catch (ServiceException ex) {
			logEndTime(t0);
			throw ex;
		}
		Response r = generateResponse(resp);
		logEndTime(t0);
		return r;
	}

}
