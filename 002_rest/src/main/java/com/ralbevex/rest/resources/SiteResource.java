/*
 * Maps one site's path to the site service: GET reads the site, PUT creates it from the request
 * body, POST updates it from the body and DELETE removes it by the site segment. Each handler
 * records a start time, calls the service, turns the RESTResponse into an XML or JSON Response
 * through generateResponse and then calls logEndTime. It also calls logEndTime before rethrowing a
 * ServiceException, so failed calls are timed too.
 */
package com.ralbevex.rest.resources;

import com.ralbevex.rest.BaseResource;
import com.ralbevex.rest.RESTResponse;
import com.ralbevex.rest.ServiceException;
import com.ralbevex.rest.beans.SiteBean;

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

/**
 * One site, addressed by the site path segment: PUT creates, POST updates, DELETE removes.
 */
@Path(ResourcePathConstants.SiteResource)
public class SiteResource extends BaseResource<SiteBean> {

	@GET
	@Produces({ MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON })
	public Response getSite(@PathParam("site") String site) throws ServiceException {
		long t0 = logStartTime();
		RESTResponse<SiteBean> resp = null;
		try {
			resp = BeanLookup.getInstance().getSiteService().getSite(getContext(), site, true);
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
	public Response createSite(final SiteBean bean) throws ServiceException {
		long t0 = logStartTime();
		RESTResponse<SiteBean> resp = null;
		try {
			// Only the body bean reaches the service. The site segment of the URL is not read, so
			// it is not checked against the bean here.
			resp = BeanLookup.getInstance().getSiteService().createSite(getContext(), bean);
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
	public Response updateSite(final SiteBean bean) throws ServiceException {
		long t0 = logStartTime();
		RESTResponse<SiteBean> resp = null;
		try {
			// As with create, the update is handed the bean alone, without the URL's site segment.
			resp = BeanLookup.getInstance().getSiteService().updateSite(getContext(), bean);
		} catch (ServiceException ex) {
			logEndTime(t0);
			throw ex;
		}
		Response r = generateResponse(resp);
		logEndTime(t0);
		return r;
	}

	@DELETE
	public Response deleteSite(@PathParam("site") String site) throws ServiceException {
		long t0 = logStartTime();
		RESTResponse<SiteBean> resp = null;
		try {
			resp = BeanLookup.getInstance().getSiteService().deleteSite(getContext(), site);
		} catch (ServiceException ex) {
			logEndTime(t0);
			throw ex;
		}
		Response r = generateResponse(resp);
		logEndTime(t0);
		return r;
	}

}
