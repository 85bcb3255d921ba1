/*
 * Answers GET on /sites/{site}/navigation/{pageId} with the site plan tree the navigation service
 * builds for that site and page, rendered as XML or JSON.
 */
package com.ralbevex.rest.resources;

import com.ralbevex.rest.BaseResource;
import com.ralbevex.rest.RESTResponse;
import com.ralbevex.rest.ServiceException;
import com.ralbevex.rest.beans.NavigationBean;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Response;

/**
 * The {site} template comes from ResourcePathConstants.SiteResource, which is why the method reads
 * a "site" path parameter that this annotation does not spell out.
 */
@Path(ResourcePathConstants.SiteResource + "/navigation/{pageId}")
public class PageNavigationResource extends BaseResource<NavigationBean> {
	
	@GET
	@Produces({ "application/xml", "application/json" })
	public Response getSitePlanTree(@PathParam("site") String site, @PathParam("pageId") String pageId) throws ServiceException {
		long t0 = logStartTime();
		RESTResponse<NavigationBean> resp = null;
		try {
			resp = BeanLookup.getInstance().getNavigationService().getSitePlanTree(getContext(), site, pageId);
		} catch (ServiceException ex) {
			logEndTime(t0);
			throw ex;
		}
		Response r = generateResponse(resp);
		logEndTime(t0);
		return r;
	}

}
