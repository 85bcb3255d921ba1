/*
 * Serves GET /timezone by asking the system service for the host time zone with just the request
 * context and returning it as XML or JSON. logEndTime runs on success and before a
 * ServiceException is rethrown.
 */
package com.ralbevex.rest.resources;

import com.ralbevex.rest.BaseResource;
import com.ralbevex.rest.RESTResponse;
import com.ralbevex.rest.ServiceException;
import com.ralbevex.rest.beans.TimezoneBean;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

/**
 * The time zone of the host.
 */
@Path("/timezone")
public class TimezoneResource extends BaseResource<TimezoneBean> {

	@GET
	@Produces({ MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON })
	public Response getTimezone() throws ServiceException {
		long t0 = logStartTime();
		RESTResponse<TimezoneBean> resp = null;
		try {
			resp = BeanLookup.getInstance().getSystemService().getHostTimezone(getContext());
		} catch (ServiceException ex) {
			logEndTime(t0);
			throw ex;
		}
		Response r = generateResponse(resp);
		logEndTime(t0);
		return r;
	}

}
