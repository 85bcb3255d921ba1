/*
 * Handles the application collection: GET lists every application through the applications
 * service, and POST creates one through the single-application service and answers 201 Created.
 * For POST the new application's id, as returned by the service, is appended to the resource path
 * to form the Location header, and the created bean is sent as the body. Both methods log start
 * and end times, and a ServiceException is rethrown after its end time is logged.
 */
package com.ralbevex.rest.resources;

import com.ralbevex.rest.BaseResource;
import com.ralbevex.rest.RESTResponse;
import com.ralbevex.rest.ServiceException;
import com.ralbevex.rest.beans.ApplicationBean;
import com.ralbevex.rest.beans.ApplicationsBean;

import java.net.URI;
import java.net.URISyntaxException;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

/**
 * A resource to retrieve information about all applications in the system.
 * 
 */
@Path("/applications/")
public class ApplicationsResource extends BaseResource<ApplicationsBean> {

	/**
	 *             GET /<web_app>/rest/applications
	 */
	@GET
	@Produces({ MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON })
	public Response getApplications() throws ServiceException {
		long t0 = logStartTime();

		RESTResponse<ApplicationsBean> resp = null;
		try {
			resp = BeanLookup.getInstance().getApplicationsService().getApplications(getContext());
		} catch (ServiceException e) {
			logEndTime(t0);
			throw e;
		}

		Response r = generateResponse(resp);
		logEndTime(t0);
		return r;
	}

	@POST
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML })
	public Response createApplication(ApplicationBean appBean) throws ServiceException {
		long t0 = logStartTime();

		// Resets the id so that the id sent by the client is not used; the id in the Location
		// header comes from the service's reply instead.
		appBean.setId(0L);
		RESTResponse<ApplicationBean> resp = null;
		try {
			resp = BeanLookup.getInstance().getApplicationService().createApplication(getContext(), appBean);
		} catch (ServiceException e) {
			logEndTime(t0);
			throw e;
		}

		Response.ResponseBuilder result = null;
		// The bean returned by the service, not the one posted, supplies the id; if getPath()
		// yields applications and the service assigns 42, the Location is applications/42.
		ApplicationBean applicationBean = resp.getBean();
		try {
			result = Response.created(new URI(getPath() + "/" + String.valueOf(applicationBean.getId())));
		} catch (URISyntaxException e) {
			if (logger.isWarnEnabled()) {
				logger.warn("Unexpected exception: ", e);
			}
		}
		result.entity(applicationBean);

		Response r = result.build();
		logEndTime(t0);
		return r;
	}
}
