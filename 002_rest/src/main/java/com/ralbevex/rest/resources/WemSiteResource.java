/*
 * Handles one site at /wem/sites/{site} with GET, POST, PUT and DELETE, each forwarding to the WEM
 * site service from BeanLookup together with getContext(). GET and DELETE identify the site by the
 * path segment. POST and PUT pass only the request body, read from JSON or XML. Every method times
 * itself with logStartTime and logEndTime, ending the timing in its catch block when the service
 * throws.
 */
package com.ralbevex.rest.resources;

import com.ralbevex.rest.BaseResource;
import com.ralbevex.rest.RESTResponse;
import com.ralbevex.rest.ServiceException;
import com.ralbevex.rest.beans.WemSiteBean;

import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("/wem/sites/{site}")
public class WemSiteResource extends BaseResource<WemSiteBean> {

	@GET
	@Produces({ MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON })
	public Response getSite(@PathParam("site") String site) throws ServiceException {
		long t0 = logStartTime();
		RESTResponse<WemSiteBean> resp = null;
		try {
			resp = BeanLookup.getInstance().getWemSiteService().getSite(getContext(), site);
		} catch (ServiceException ex) {
			logEndTime(t0);		// handle exception case
			throw ex;
		}

		Response r = generateResponse(resp);
		logEndTime(t0);
		return r;
	}
	

	/**
	 * POST updates a site from the body. The {site} path value is not read here, so only the bean
	 * reaches the service.
	 */
	@POST
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML })
	public Response updateSite(WemSiteBean bean) throws ServiceException{
		long t0 = logStartTime();
		RESTResponse<WemSiteBean> resp = null;
		try {
			resp = BeanLookup.getInstance().getWemSiteService().updateSite(getContext(), bean);
		} catch (ServiceException ex) {
			logEndTime(t0);		// handle exception case
			throw ex;
		}
		Response r = generateResponse(resp);
		logEndTime(t0);
		return r;
	}
	
	/**
	 * PUT creates the site described by the body. As with update, the path segment is not compared
	 * with the bean's contents.
	 */
	@PUT
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML })
	public Response createSite(WemSiteBean bean) throws ServiceException{
		long t0 = logStartTime();
		RESTResponse<WemSiteBean> resp = null;
		try {
			resp = BeanLookup.getInstance().getWemSiteService().createSite(getContext(), bean);
		} catch (ServiceException ex) {
			logEndTime(t0);		// handle exception case
			throw ex;
		}
		Response r = generateResponse(resp);
		logEndTime(t0);
		return r;
	}
	
	@DELETE
	public Response deleteSite(@PathParam("site") String site) throws ServiceException{
		long t0 = logStartTime();
		RESTResponse<WemSiteBean> resp = null;
		try {
			resp = BeanLookup.getInstance().getWemSiteService().deleteSite(getContext(), site);
		} catch (ServiceException ex) {
			logEndTime(t0);		// handle exception case
			throw ex;
		}
		// When the delete service returns null, the method returns null and JAX-RS answers 204 No
		// Content instead of calling generateResponse.
		Response r = resp == null ? null : generateResponse(resp);
		logEndTime(t0);
		return r;
	}
	
}
