/*
 * Maps one asset type under /types/{assettype} to the type service: GET reads the type, PUT
 * creates it from the request body and DELETE removes it. There is no POST handler, so updates are
 * not served on this path. Each handler brackets the service call with logStartTime and
 * logEndTime, also calling logEndTime before a ServiceException is rethrown.
 */
package com.ralbevex.rest.resources;

import com.ralbevex.rest.BaseResource;
import com.ralbevex.rest.RESTResponse;
import com.ralbevex.rest.ServiceException;
import com.ralbevex.rest.beans.AssetTypeBean;

import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

/**
 * One asset type, addressed by the assettype path segment: PUT creates, DELETE removes.
 */
@Path("/types/{assettype}")
public class TypeResource extends BaseResource<AssetTypeBean> {

	@GET
	@Produces({ MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON })
	public Response getType(@PathParam("assettype") String assettype) throws ServiceException {
		long t0 = logStartTime();
		RESTResponse<AssetTypeBean> resp = null;
		try {
			// Null goes as the subtype; TypeSubtypeResource calls this same method with its
			// subtype segment instead.
			resp = BeanLookup.getInstance().getTypeService().getType(getContext(), assettype, null);
		} catch (ServiceException ex) {
			logEndTime(t0);
			throw ex;
		}
		Response r = generateResponse(resp);
		logEndTime(t0);
		return r;
	}

	@PUT
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML })
	@Produces({ MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON })
	public Response createType(final AssetTypeBean bean, @PathParam("assettype") String assettype) throws ServiceException {
		long t0 = logStartTime();
		RESTResponse<AssetTypeBean> resp = null;
		try {
			// Unlike the site and asset creates, the name comes from the path segment and is
			// passed alongside the body.
			resp = BeanLookup.getInstance().getTypeService().createType(getContext(), assettype, bean);
		} catch (ServiceException ex) {
			logEndTime(t0);
			throw ex;
		}
		Response r = generateResponse(resp);
		logEndTime(t0);
		return r;
	}

	@DELETE
	public Response deleteType(@PathParam("assettype") String assettype) throws ServiceException {
		long t0 = logStartTime();
		RESTResponse<AssetTypeBean> resp = null;
		try {
			resp = BeanLookup.getInstance().getTypeService().deleteType(getContext(), assettype);
		} catch (ServiceException ex) {
			logEndTime(t0);
			throw ex;
		}
		Response r = generateResponse(resp);
		logEndTime(t0);
		return r;
	}

}
