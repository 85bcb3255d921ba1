/*
 * Lists the users of one site as XML or JSON. The site segment goes to the site service and
 * generateResponse wraps the result; logEndTime runs on success and before a ServiceException is
 * rethrown.
 */
package com.ralbevex.rest.resources;

import com.ralbevex.rest.BaseResource;
import com.ralbevex.rest.RESTResponse;
import com.ralbevex.rest.ServiceException;
import com.ralbevex.rest.beans.SiteUsersBean;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

/**
 * Lists the users of a site.
 */
@Path(ResourcePathConstants.SiteUsersResource)
public class SiteUsersResource extends BaseResource<SiteUsersBean> {

	@GET
	@Produces({ MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON })
	public Response getSiteUsers(@PathParam("site") String site) throws ServiceException {
		long t0 = logStartTime();
		RESTResponse<SiteUsersBean> resp = null;
		try {
			// Reads the site from the "site" path parameter, whereas SiteUserResource reads
			// "sitename".
			resp = BeanLookup.getInstance().getSiteService().getSiteUsers(getContext(), site);
		} catch (ServiceException ex) {
			logEndTime(t0);
			throw ex;
		}
		Response r = generateResponse(resp);
		logEndTime(t0);
		return r;
	}

}
