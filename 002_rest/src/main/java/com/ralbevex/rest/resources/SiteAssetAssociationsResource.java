/*
 * Answers GET on /sites/{sitename}/types/{assettype}/assets/{id}/associations with all
 * associations of one asset, rendered as XML or JSON; a single named association is served by
 * SiteAssetAssociationResource.
 */
package com.ralbevex.rest.resources;

import com.ralbevex.rest.BaseResource;
import com.ralbevex.rest.RESTResponse;
import com.ralbevex.rest.ServiceException;
import com.ralbevex.rest.beans.AssociationsBean;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Response;

@Path(ResourcePathConstants.TypeAssetResource + "/associations")
public class SiteAssetAssociationsResource extends BaseResource<AssociationsBean> {
	
	@GET
	@Produces({ "application/xml", "application/json" })
	public Response getAssociations(@PathParam("sitename") String sitename, @PathParam("assettype") String assettype, @PathParam("id") String id) throws ServiceException {
		// As in the other resources, the end time is logged on both paths, so failed requests are
		// timed like successful ones.
		long t0 = logStartTime();
		RESTResponse<AssociationsBean> resp = null;
		try {
			// The service receives the type, the id and the site, as for a single association.
			resp = BeanLookup.getInstance().getAssetService().getAssetAssociations(getContext(), assettype, id, sitename);
		} catch (ServiceException ex) {
			logEndTime(t0);
			throw ex;
		}
		Response r = generateResponse(resp);
		logEndTime(t0);
		return r;
		
	}

}
