/*
 * Serves GET /types/{assettype}/search by passing the asset type from the path to the assets
 * search service and returning its result as XML or JSON, with the call timed in the logs.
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
 * 
 * This class implements search for assets of <tt>assettype</tt>.
 *
 */
@Path("/types/{assettype}/search")
public class AssetsResource extends BaseResource<AssetsBean> {

	/**
	 * @param assetType
	 * 
	 *             "/<web_app>/rest/types/<asset_type>/search"
	 */
	@GET
	@Produces({ MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON })
	public Response getAssets(@PathParam("assettype") String assetType) throws ServiceException {
		long t0 = logStartTime();

		RESTResponse<AssetsBean> resp = null;
		try {
			// The second argument is null, so this path gives the search service only the request
			// context and the asset type taken from the URL.
			resp = BeanLookup.getInstance().getAssetsSearchService().getAssets(getContext(), null, assetType);
		} catch (ServiceException e) {
			logEndTime(t0);
			throw e;
		}
		Response r = generateResponse(resp);
		logEndTime(t0);
		return r;
	}
}
