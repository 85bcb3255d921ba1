/*
 * Answers GET on /sites/{site}/engage/segments with the segments of one site, which the segment
 * service returns in an AssetsBean, rendered as XML or JSON.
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

@Path(ResourcePathConstants.SiteResource + "/engage/segments")
public class SegmentResource extends BaseResource<AssetsBean> {

	@GET
	@Produces({ "application/xml", "application/json" })
	public Response getAssets(@PathParam("site") String site) throws ServiceException {
		long t0 = logStartTime();
		RESTResponse<AssetsBean> resp = null;
		try {
			// The method is named getAssets but calls getSegments; the site path segment is its
			// only input.
			resp = BeanLookup.getInstance().getSegmentService().getSegments(getContext(), site);
		} catch (ServiceException ex) {
			logEndTime(t0);
			throw ex;
		}
		Response r = generateResponse(resp);
		logEndTime(t0);
		return r;
	}
}
