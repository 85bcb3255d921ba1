/*
 * Returns the list of sites as XML or JSON. The sites service is asked with only the request
 * context, and logEndTime runs whether the call returns or throws a ServiceException.
 */
package com.ralbevex.rest.resources;

import com.ralbevex.rest.BaseResource;
import com.ralbevex.rest.RESTResponse;
import com.ralbevex.rest.ServiceException;
import com.ralbevex.rest.beans.SitesBean;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

/**
 * Lists the sites.
 */
@Path(ResourcePathConstants.SitesResource)
public class SitesResource extends BaseResource<SitesBean> {

	@GET
	@Produces({ MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON })
	public Response getSites() throws ServiceException {
		long t0 = logStartTime();
		RESTResponse<SitesBean> resp = null;
		try {
			// Uses getSitesService, not the getSiteService that the per-site resources use.
			resp = BeanLookup.getInstance().getSitesService().getSites(getContext());
		} catch (ServiceException ex) {
			logEndTime(t0);
			throw ex;
		}
		Response r = generateResponse(resp);
		logEndTime(t0);
		return r;
	}

}
