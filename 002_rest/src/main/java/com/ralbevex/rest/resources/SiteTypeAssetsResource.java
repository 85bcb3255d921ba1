/*
 * Lists a site's assets of one type. The site and type segments go to the asset search service,
 * and its answer is returned as XML or JSON; logEndTime runs on success and on ServiceException.
 */
package com.ralbevex.rest.resources;

import com.ralbevex.rest.BaseResource;
import com.ralbevex.rest.RESTResponse;
import com.ralbevex.rest.ServiceException;
import com.ralbevex.rest.beans.AssetsBean;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

/**
 * Lists the assets of one type in a site.
 */
@Path(ResourcePathConstants.SiteTypesResource + "/{assettype}/assets")
public class SiteTypeAssetsResource extends BaseResource<AssetsBean> {

	@GET
	@Produces({ MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON })
	public Response getAssets(@PathParam("sitename") String sitename, @PathParam("assettype") String assettype) throws ServiceException {
		long t0 = logStartTime();
		RESTResponse<AssetsBean> resp = null;
		try {
			// Identical to the call in SiteAssetsResource, so this listing and that search return
			// the same thing for the same site and type.
			resp = BeanLookup.getInstance().getAssetsSearchService().getAssets(getContext(), sitename, assettype);
		} catch (ServiceException ex) {
			logEndTime(t0);
			throw ex;
		}
		Response r = generateResponse(resp);
		logEndTime(t0);
		return r;
	}

}
