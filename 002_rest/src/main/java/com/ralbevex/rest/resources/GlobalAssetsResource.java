package com.ralbevex.rest.resources;

import com.ralbevex.rest.BaseResource;
import com.ralbevex.rest.RESTResponse;
import com.ralbevex.rest.ServiceException;
import com.ralbevex.rest.beans.AssetsBean;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Response;

/**
 * The GlobalAssetsResource class provides access to assets across sites.
 * Return format is based on the Accept mime type.
 * 
 */
@Path("/search")
public class GlobalAssetsResource extends BaseResource<AssetsBean> {
	/**
	 * Searches assets across all sites. The two null arguments after the context are passed to the
	 * search service as they are.
	 */
	@GET
	@Produces({ "application/xml", "application/json" })
	public Response getAssets() throws ServiceException {
		long t0 = logStartTime();
		RESTResponse<AssetsBean> resp = null;
		try {
			resp = BeanLookup.getInstance().getAssetsSearchService().getAssets(getContext(), null, null);
		} catch (ServiceException ex) {
			// Log the end time before rethrowing so failed requests are timed too. A registered
			// exception mapper turns the exception into the HTTP status.
			logEndTime(t0);
			throw ex;
		}
		Response r = generateResponse(resp);
		logEndTime(t0);
		return r;

	}

}
