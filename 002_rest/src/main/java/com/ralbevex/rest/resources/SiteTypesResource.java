/*
 * Returns the asset types enabled for one site as XML or JSON. The sitename segment goes to the
 * site service, and generateResponse turns the RESTResponse into a Response; logEndTime runs on
 * success and before a ServiceException is rethrown.
 */
package com.ralbevex.rest.resources;

import com.ralbevex.rest.BaseResource;
import com.ralbevex.rest.RESTResponse;
import com.ralbevex.rest.ServiceException;
import com.ralbevex.rest.beans.EnabledTypesBean;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

/**
 * Lists the asset types enabled in a site.
 */
@Path(ResourcePathConstants.SiteTypesResource)
public class SiteTypesResource extends BaseResource<EnabledTypesBean> {

	@GET
	@Produces({ MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON })
	public Response getSiteTypes(@PathParam("sitename") String sitename) throws ServiceException {
		long t0 = logStartTime();
		RESTResponse<EnabledTypesBean> resp = null;
		try {
			// getSiteEnabledTypes lives on the same site service that SiteResource uses for
			// reading, creating, updating and deleting sites.
			resp = BeanLookup.getInstance().getSiteService().getSiteEnabledTypes(getContext(), sitename);
		} catch (ServiceException ex) {
			logEndTime(t0);
			throw ex;
		}
		Response r = generateResponse(resp);
		logEndTime(t0);
		return r;
	}

}
