/*
 * Lists all asset types as XML or JSON by calling getAssetTypes with only the request context.
 * logEndTime runs whether the call returns or throws a ServiceException.
 */
package com.ralbevex.rest.resources;

import com.ralbevex.rest.BaseResource;
import com.ralbevex.rest.RESTResponse;
import com.ralbevex.rest.ServiceException;
import com.ralbevex.rest.beans.AssetTypesBean;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

/**
 * Lists the asset types.
 */
@Path("/types")
public class TypesResource extends BaseResource<AssetTypesBean> {

	@GET
	@Produces({ MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON })
	public Response getTypes() throws ServiceException {
		long t0 = logStartTime();
		RESTResponse<AssetTypesBean> resp = null;
		try {
			// The type-scoped overload of this method backs TypeSubtypesResource.
			resp = BeanLookup.getInstance().getTypeServices().getAssetTypes(getContext());
		} catch (ServiceException ex) {
			logEndTime(t0);
			throw ex;
		}
		Response r = generateResponse(resp);
		logEndTime(t0);
		return r;
	}

}
