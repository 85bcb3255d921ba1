/*
 * Answers GET on /indexes with every index configuration the index listing service returns, as XML
 * or JSON; single indexes are served by IndexResource under /indexes/{source}.
 */
package com.ralbevex.rest.resources;

import com.ralbevex.rest.BaseResource;
import com.ralbevex.rest.RESTResponse;
import com.ralbevex.rest.ServiceException;
import com.ralbevex.rest.beans.IndexConfigsBean;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Response;

/**
 * The IndexesResource provides access to all available indexes.
 * 
 */
@Path("/indexes")
public class IndexesResource extends BaseResource<IndexConfigsBean> {

	@GET
	@Produces({ "application/xml", "application/json" })
	public Response getIndexConfigs() throws ServiceException {
		long t0 = logStartTime();
		RESTResponse<IndexConfigsBean> resp = null;
		try {
			// Only the runtime context is passed, so no query or path parameter filters the list.
			resp = BeanLookup.getInstance().getIndexesService().getConfigs(getContext());
		} catch (ServiceException ex) {
			logEndTime(t0);
			throw ex;
		}
		Response r = generateResponse(resp);
		logEndTime(t0);
		return r;

	}

}
