/*
 * Serves GET /currentdevice by asking the device service for the device of the current request and
 * returning it as XML or JSON, with the call timed in the logs.
 */
package com.ralbevex.rest.resources;

import com.ralbevex.rest.BaseResource;
import com.ralbevex.rest.RESTResponse;
import com.ralbevex.rest.ServiceException;
import com.ralbevex.rest.beans.DeviceBean;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("/currentdevice")
public class DeviceResource extends BaseResource<DeviceBean> {

	@GET
	@Produces({ MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON })
	public Response getDevice() throws ServiceException {
		long t0 = logStartTime();

		RESTResponse<DeviceBean>resp = null;
		try {
			// No path or query values are bound, so everything the service sees comes from
			// getContext().
			resp = BeanLookup.getInstance().getDeviceService().getDevice(getContext());
		} catch (ServiceException e) {
			logEndTime(t0);
			throw e;
		}
		Response r = generateResponse(resp);
		logEndTime(t0);
		return r;
	}

}
