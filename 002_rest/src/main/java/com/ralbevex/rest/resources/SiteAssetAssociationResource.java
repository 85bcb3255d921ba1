/*
 * Answers GET on /sites/{sitename}/types/{assettype}/assets/{id}/associations/{assocName} with one
 * named association of an asset, fetched from the asset service and rendered as XML or JSON.
 */
package com.ralbevex.rest.resources;

import com.ralbevex.rest.BaseResource;
import com.ralbevex.rest.RESTResponse;
import com.ralbevex.rest.ServiceException;
import com.ralbevex.rest.beans.AssociationBean;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Response;

@Path(ResourcePathConstants.TypeAssetResource + "/associations/{assocName}")
public class SiteAssetAssociationResource extends BaseResource<AssociationBean> {
	
	@GET
	@Produces({ "application/xml", "application/json" })
	public Response getAssociation(@PathParam("sitename") String sitename, @PathParam("assettype") String assettype, @PathParam("id") String id, @PathParam("assocName") String assocName) throws ServiceException {
		long t0 = logStartTime();
		RESTResponse<AssociationBean> resp = null;
		try {
			// The service takes its arguments in a different order from the path: asset type, id
			// and association name first, site last; swapping them would look up the wrong asset.
			resp = BeanLookup.getInstance().getAssetService().getAssetAssociation(getContext(), assettype, id, assocName, sitename);
		} catch (ServiceException ex) {
			logEndTime(t0);
			throw ex;
		}
		Response r = generateResponse(resp);
		logEndTime(t0);
		return r;
		
	}

}
