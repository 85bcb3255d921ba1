/*
 * Exposes a named counter: GET reads its count, POST increases it and DELETE removes it, each
 * through the counter service from BeanLookup with the current context. Every method logs start
 * and end times, rethrows a ServiceException after logging its end time, and otherwise returns the
 * service result through generateResponse.
 */
package com.ralbevex.rest.resources;

import com.ralbevex.rest.BaseResource;
import com.ralbevex.rest.RESTResponse;
import com.ralbevex.rest.ServiceException;
import com.ralbevex.rest.beans.CounterBean;

import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("/counter/{name}")
public class CounterResource extends BaseResource<CounterBean> {

	@GET
	@Produces({ MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON })
	public Response getCount(@PathParam("name") final String name) throws ServiceException {
		long t0 = logStartTime();

		RESTResponse<CounterBean> resp = null;
		try {
			// The name comes straight from the path segment and is not checked here.
			resp = BeanLookup.getInstance().getCounterService().getCount(getContext(), name);
		} catch (ServiceException e) {
			logEndTime(t0);
			throw e;
		}
		Response r = generateResponse(resp);
		logEndTime(t0);
		return r;

	}

	/**
	 * Updates the count of the counter named in the posted bean.
	 * 
	 * @param bean
	 */
	@POST
	@Consumes({ MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON })
	@Produces({ MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON })
	public Response updateCounter(CounterBean bean) throws ServiceException {
		long t0 = logStartTime();

		RESTResponse<CounterBean> resp = null;
		try {
			// POST uses the name inside the posted bean, not the {name} path segment, which this
			// method does not bind; posting to /counter/a a bean named b acts on counter b.
			resp = BeanLookup.getInstance().getCounterService().increase(getContext(), bean.getName(), bean);
		} catch (ServiceException e) {
			logEndTime(t0);
			throw e;
		}
		Response r = generateResponse(resp);
		logEndTime(t0);
		return r;

	}
	
	@DELETE
	@Produces({ MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON })
	public Response delete(@PathParam("name") final String name) throws ServiceException {
		long t0 = logStartTime();

		RESTResponse<CounterBean> resp = null;
		try {
			// Unlike ApplicationResource's delete, this one declares XML and JSON output for the
			// body generateResponse builds.
			resp = BeanLookup.getInstance().getCounterService().delete(getContext(), name);
		} catch (ServiceException e) {
			logEndTime(t0);
			throw e;
		}
		Response r = generateResponse(resp);
		logEndTime(t0);
		return r;

	}

}
