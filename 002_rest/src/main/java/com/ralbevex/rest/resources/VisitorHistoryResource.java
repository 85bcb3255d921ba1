/*
 * Records and reads visitor history at /visitor/visitorhistory. GET returns the history pairs as
 * XML or JSON through generateResponse. POST asks the same service to record history for the
 * current context and returns no body. Both methods time themselves with logStartTime and
 * logEndTime.
 */
package com.ralbevex.rest.resources;

import com.ralbevex.rest.BaseResource;
import com.ralbevex.rest.RESTResponse;
import com.ralbevex.rest.ServiceException;
import com.ralbevex.rest.beans.ListKeyValuePairs;

import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("/visitor/visitorhistory")
public class VisitorHistoryResource extends BaseResource<ListKeyValuePairs> {

	
	@GET
	@Produces({ MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON })
	public Response getHistory() throws ServiceException {
		long t0 = logStartTime();
		RESTResponse<ListKeyValuePairs> resp = null;
		try {
			resp = BeanLookup.getInstance().getVisitorHistoryService()
					.getHistory(getContext());
		} catch (ServiceException ex) {
			logEndTime(t0);		// handle exception case
			throw ex;
		}
		Response r = generateResponse(resp);
		logEndTime(t0);
		return r;
	}
	
	@POST
	public Response recordHistory() throws ServiceException{
		long t0 = logStartTime();
		try {
			BeanLookup.getInstance().getVisitorHistoryService().recordHistory(getContext());
		} catch (ServiceException ex) {
			logEndTime(t0);		// handle exception case
			throw ex;
		}
		logEndTime(t0);
		return Response.created(null).build();
	}
	
}
