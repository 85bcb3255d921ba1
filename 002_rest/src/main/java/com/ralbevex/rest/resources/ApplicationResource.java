/*
 * Maps GET, PUT, POST and DELETE on one application to the matching methods of the application
 * service from BeanLookup. Every method follows the same path: log a start time, call the service
 * with the current context, and on a ServiceException log the end time and rethrow so an exception
 * mapper builds the error reply. Otherwise generateResponse turns the service's RESTResponse into
 * the HTTP response before the end time is logged. The applicationid path segment is bound only by
 * GET and DELETE.
 */
package com.ralbevex.rest.resources;

import com.ralbevex.rest.BaseResource;
import com.ralbevex.rest.RESTResponse;
import com.ralbevex.rest.ServiceException;
import com.ralbevex.rest.beans.ApplicationBean;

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
 * A resource to retrieve or change information about an application.
 * 
 */
@Path("/applications/{applicationid}")
public class ApplicationResource extends BaseResource<ApplicationBean> {

	/**
	 * @param applicationid
	 * 
	 *             GET /<web_app>/rest/applications/<applicationid>
	 */
	@GET
	@Produces({ MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON })
	public Response getApplication(@PathParam("applicationid") String applicationid) throws ServiceException {
		long t0 = logStartTime();

		RESTResponse<ApplicationBean> resp = null;
		try {
			// The id is handed on as the raw path string; any parsing or not-found handling is
			// left to the service.
			resp = BeanLookup.getInstance().getApplicationService().getApplication(getContext(), applicationid);
		} catch (ServiceException e) {
			logEndTime(t0);
			throw e;
		}

		// Reached only when the service returned normally; error statuses come from the exception
		// mappers, not from here.
		Response r = generateResponse(resp);
		logEndTime(t0);
		return r;
	}

	/**
	 * @param applicationBean
	 * PUT <webapp>/rest/applications/<applicationid>
	 * 
	 * 	Creates an application based on the sent bean (ignores the id of the application)
	 * 
	 */
	@PUT
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML })
	public Response createApplication(ApplicationBean applicationBean) throws ServiceException {
		long t0 = logStartTime();

		// This overwrites whatever id the body carried, and the applicationid in the URL is not
		// bound by this method either, so neither reaches the service.
		applicationBean.setId(0L);
		RESTResponse<ApplicationBean> resp = null;
		try {
			resp = BeanLookup.getInstance().getApplicationService().createApplication(getContext(), applicationBean);
		} catch (ServiceException e) {
			logEndTime(t0);
			throw e;
		}

		Response r = generateResponse(resp);
		logEndTime(t0);
		return r;
	}

	/**
	 * @param applicationBean
	 * 
	 *             POST /<web_app>/rest/applications/<applicationid>
	 */
	@POST
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML })
	public Response updateApplication(ApplicationBean applicationBean) throws ServiceException {
		long t0 = logStartTime();

		RESTResponse<ApplicationBean> resp = null;
		try {
			// The bean goes to the service as received; the applicationid segment of the URL is
			// not read here, so only the fields inside the body tell the service what to update.
			resp = BeanLookup.getInstance().getApplicationService().updateApplication(getContext(), applicationBean);
		} catch (ServiceException e) {
			logEndTime(t0);
			throw e;
		}

		Response r = generateResponse(resp);
		logEndTime(t0);
		return r;
	}

	/**
	 * @param applicationid
	 * 
	 *             DELETE /<web_app>/rest/applications/<applicationid>
	 */
	@DELETE
	public Response deleteApplication(@PathParam("applicationid") String applicationid) throws ServiceException {
		long t0 = logStartTime();

		RESTResponse<ApplicationBean> resp = null;
		try {
			// Delete has no @Produces, so the body built by generateResponse is sent in whatever
			// media type the runtime negotiates.
			resp = BeanLookup.getInstance().getApplicationService().deleteApplication(getContext(), applicationid);
		} catch (ServiceException e) {
			logEndTime(t0);
			throw e;
		}

		Response r = generateResponse(resp);
		logEndTime(t0);
		return r;
	}
}
