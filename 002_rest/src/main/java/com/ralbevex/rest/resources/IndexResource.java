/*
 * Maps the four HTTP verbs on /indexes/{source} to the index service. GET reads an index
 * configuration by source name, PUT creates one and POST updates one from a JSON or XML request
 * body, and DELETE removes one by source. Each method times the service call, rethrows service
 * failures after logging the end time, and renders the returned RESTResponse.
 */
package com.ralbevex.rest.resources;

import com.ralbevex.rest.BaseResource;
import com.ralbevex.rest.RESTResponse;
import com.ralbevex.rest.ServiceException;
import com.ralbevex.rest.beans.IndexConfigBean;

import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Response;

/**
 * The IndexResource class provides access to an index.
 * 
 */
@Path("/indexes/{source}")
public class IndexResource extends BaseResource<IndexConfigBean> {

	@GET
	@Produces({ "application/xml", "application/json" })
	public Response getIndexConfig(@PathParam("source") String source) throws ServiceException {
		long t0 = logStartTime();
		RESTResponse<IndexConfigBean> resp = null;
		try {
			resp = BeanLookup.getInstance().getIndexService().getConfig(getContext(), source);
		} catch (ServiceException ex) {
			logEndTime(t0);
			throw ex;
		}
		Response r = generateResponse(resp);
		logEndTime(t0);
		return r;
	}

	/**
	 * POST takes the whole configuration from the body; the {source} path segment is not read
	 * here, so the service works only from the bean.
	 */
	@POST
	@Consumes( { "application/json", "application/xml" })
	public Response updateIndexConfig(final IndexConfigBean bean) throws ServiceException {
		long t0 = logStartTime();
		RESTResponse<IndexConfigBean> resp = null;
		try {
			resp = BeanLookup.getInstance().getIndexService().updateConfig(getContext(), bean);
		} catch (ServiceException ex) {
			logEndTime(t0);
			throw ex;
		}
		Response r = generateResponse(resp);
		logEndTime(t0);
		return r;
	}

	@DELETE
	public Response deleteIndexConfige(@PathParam("source") String source) throws ServiceException {
		long t0 = logStartTime();
		RESTResponse<IndexConfigBean> resp = null;
		try {
			resp = BeanLookup.getInstance().getIndexService().deleteConfig(getContext(), source);
		} catch (ServiceException ex) {
			logEndTime(t0);
			throw ex;
		}
		// A null result from deleteConfig yields a null Response rather than a call to
		// generateResponse; JAX-RS answers a null return with an empty 204 No Content reply.
		Response r = resp == null ? null : generateResponse(resp);
		logEndTime(t0);
		return r;
	}

	/**
	 * Here PUT creates and POST updates, and both pass only the body bean to the service.
	 */
	@PUT
	@Consumes( { "application/json", "application/xml" })
	public Response createIndexConfig(final IndexConfigBean bean) throws ServiceException {
		long t0 = logStartTime();
		RESTResponse<IndexConfigBean> resp = null;
		try {
			resp = BeanLookup.getInstance().getIndexService().createConfig(getContext(), bean);
		} catch (ServiceException ex) {
			logEndTime(t0);
			throw ex;
		}
		Response r = generateResponse(resp);
		logEndTime(t0);
		return r;
	}

}
