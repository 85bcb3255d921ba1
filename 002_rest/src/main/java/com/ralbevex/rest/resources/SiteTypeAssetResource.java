/*
 * Maps one asset, addressed by site, type and id segments, to the asset service. GET reads the
 * asset, optionally narrowed to a comma-separated list of fields; PUT and POST create and update
 * it from the request body; DELETE removes it. Each handler logs a start time, calls the service,
 * builds the Response and calls logEndTime, also calling it before a ServiceException is rethrown.
 */
package com.ralbevex.rest.resources;

import com.ralbevex.rest.BaseResource;
import com.ralbevex.rest.RESTResponse;
import com.ralbevex.rest.ServiceException;
import com.ralbevex.rest.beans.AssetBean;

import java.util.Arrays;

import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

/**
 * One asset of a type in a site: PUT (to id 0) creates, POST updates, DELETE removes.
 */
@Path(ResourcePathConstants.TypeAssetResource)
public class SiteTypeAssetResource extends BaseResource<AssetBean> {

	@GET
	@Produces({ MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON })
	public Response getAsset(@PathParam("sitename") String sitename, @PathParam("assettype") String assettype,
			@PathParam("id") String id, @QueryParam("fields") String fields) throws ServiceException {
		long t0 = logStartTime();
		RESTResponse<AssetBean> resp = null;
		try {
			// A null or empty fields value takes the plain lookup. Otherwise the value is split on
			// commas without trimming: "name,description" gives [name, description], and "name,
			// description" gives a second entry " description" with its leading space. Trailing
			// empty entries drop out, so "a,b," gives [a, b].
			if (fields != null && fields.length() > 0) {
				resp = BeanLookup.getInstance().getAssetService().getAsset(getContext(), sitename, assettype, id,
						Arrays.asList(fields.split(",")));
			} else {
				resp = BeanLookup.getInstance().getAssetService().getAsset(getContext(), sitename, assettype, id);
			}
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
	public Response createAsset(final AssetBean bean, @PathParam("sitename") String sitename) throws ServiceException {
		long t0 = logStartTime();
		RESTResponse<AssetBean> resp = null;
		try {
			// Only the site segment and the body go to the service. The assettype and id segments
			// are not read for create, and not for update either.
			resp = BeanLookup.getInstance().getAssetService().createAsset(getContext(), sitename, bean);
		} catch (ServiceException ex) {
			logEndTime(t0);
			throw ex;
		}
		Response r = generateResponse(resp);
		logEndTime(t0);
		return r;
	}

	@POST
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML })
	@Produces({ MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON })
	public Response updateAsset(final AssetBean bean, @PathParam("sitename") String sitename) throws ServiceException {
		long t0 = logStartTime();
		RESTResponse<AssetBean> resp = null;
		try {
			resp = BeanLookup.getInstance().getAssetService().updateAsset(getContext(), sitename, bean);
		} catch (ServiceException ex) {
			logEndTime(t0);
			throw ex;
		}
		Response r = generateResponse(resp);
		logEndTime(t0);
		return r;
	}

	@DELETE
	public Response deleteAsset(@PathParam("sitename") String sitename, @PathParam("assettype") String assettype,
			@PathParam("id") String id) throws ServiceException {
		long t0 = logStartTime();
		RESTResponse<AssetBean> resp = null;
		try {
			resp = BeanLookup.getInstance().getAssetService().deleteAsset(getContext(), sitename, assettype, id);
		} catch (ServiceException ex) {
			logEndTime(t0);
			throw ex;
		}
		// A null RESTResponse yields a null Response, which JAX-RS sends as 204 No Content without
		// calling generateResponse.
		Response r = resp == null ? null : generateResponse(resp);
		logEndTime(t0);
		return r;
	}

}
