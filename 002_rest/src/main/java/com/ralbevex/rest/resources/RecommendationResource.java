/*
 * Answers GET on /sites/{site}/engage/recommendation/{reco} with the assets the recommendation
 * service returns for that site and recommendation name, rendered as an AssetsBean in XML or JSON.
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
import javax.ws.rs.core.Response;

@Path(ResourcePathConstants.SiteResource + "/engage/recommendation/{reco}")
public class RecommendationResource extends BaseResource<AssetsBean> {

	@GET
	@Produces({ "application/xml", "application/json" })
	public Response getAssets(@PathParam("site") String site, @PathParam("reco") String reco)
			throws ServiceException {
		long t0 = logStartTime();
		RESTResponse<AssetsBean> resp = null;
		try {
			// Site and recommendation name go to the service in that order as plain path strings;
			// any checks on them are left to the service.
			resp = BeanLookup.getInstance().getRecommendationService().getAssets(getContext(), site, reco);
		} catch (ServiceException ex) {
			logEndTime(t0);
			throw ex;
		}
		Response r = generateResponse(resp);
		logEndTime(t0);
		return r;
	}

}
