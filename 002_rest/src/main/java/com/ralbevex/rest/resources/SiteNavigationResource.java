/*
 * Serves GET on a site's navigation path. The site segment goes to the navigation service's
 * getSitePlanTree, and the returned bean is written as XML or JSON; logEndTime runs before a
 * ServiceException propagates as well as on success.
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
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

/**
 * The site plan tree of a site, from its root.
 */
@Path(ResourcePathConstants.SiteResource + "/navigation")
public class SiteNavigationResource extends BaseResource<NavigationBean> {

	@GET
	@Produces({ MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON })
	public Response getNavigation(@PathParam("site") String site) throws ServiceException {
		// t0 must reach logEndTime once on each exit path, which is why the catch calls it before
		// rethrowing.
		long t0 = logStartTime();
		RESTResponse<NavigationBean> resp = null;
		try {
			// Null goes as the third argument, so only the site segment from the URL reaches the
			// service.
			resp = BeanLookup.getInstance().getNavigationService().getSitePlanTree(getContext(), site, null);
		} catch (ServiceException ex) {
			logEndTime(t0);
			throw ex;
		}
		Response r = generateResponse(resp);
		logEndTime(t0);
		return r;
	}

}
