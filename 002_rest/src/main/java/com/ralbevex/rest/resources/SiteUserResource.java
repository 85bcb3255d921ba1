/*
 * Returns one user of one site as XML or JSON. The sitename and username segments go to the site
 * service, and generateResponse wraps the RESTResponse; logEndTime runs on success and before a
 * ServiceException propagates.
 */
package com.ralbevex.rest.resources;

import com.ralbevex.rest.BaseResource;
import com.ralbevex.rest.RESTResponse;
import com.ralbevex.rest.ServiceException;
import com.ralbevex.rest.beans.SiteUserBean;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

/**
 * One user of a site.
 */
@Path(ResourcePathConstants.SiteUserResource)
public class SiteUserResource extends BaseResource<SiteUserBean> {

	@GET
	@Produces({ MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON })
	public Response getSiteUser(@PathParam("sitename") String sitename, @PathParam("username") String username) throws ServiceException {
		long t0 = logStartTime();
		RESTResponse<SiteUserBean> resp = null;
		try {
			// Both segments are passed through unchanged, with no check here that they are
			// present.
			resp = BeanLookup.getInstance().getSiteService().getSiteUser(getContext(), sitename, username);
		} catch (ServiceException ex) {
			logEndTime(t0);
			throw ex;
		}
		Response r = generateResponse(resp);
		logEndTime(t0);
		return r;
	}

}
