/*
 * Returns one subtype of an asset type as XML or JSON. Both path segments go to the type service's
 * getType, the method TypeResource calls with a null subtype, and logEndTime runs on success and
 * before a ServiceException propagates.
 */
package com.ralbevex.rest.resources;

import com.ralbevex.rest.BaseResource;
import com.ralbevex.rest.RESTResponse;
import com.ralbevex.rest.ServiceException;
import com.ralbevex.rest.beans.AssetTypeBean;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

/**
 * One subtype of an asset type.
 */
@Path("/types/{assettype}/subtypes/{subtype}")
public class TypeSubtypeResource extends BaseResource<AssetTypeBean> {

	@GET
	@Produces({ MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON })
	public Response getSubtype(@PathParam("assettype") String assettype, @PathParam("subtype") String subtype) throws ServiceException {
		long t0 = logStartTime();
		RESTResponse<AssetTypeBean> resp = null;
		try {
			resp = BeanLookup.getInstance().getTypeService().getType(getContext(), assettype, subtype);
		} catch (ServiceException ex) {
			logEndTime(t0);
			throw ex;
		}
		Response r = generateResponse(resp);
		logEndTime(t0);
		return r;
	}

}
