/*
 * Exposes a role's dependencies at /wem/roles/{rolename}/dependencies: GET reads them and DELETE
 * removes them. Both go through the role-dependencies service from BeanLookup, with the role name
 * taken from the path. Each call is timed with logStartTime and logEndTime, including when the
 * service throws ServiceException.
 */
package com.ralbevex.rest.resources;

import com.ralbevex.rest.BaseResource;
import com.ralbevex.rest.RESTResponse;
import com.ralbevex.rest.ServiceException;
import com.ralbevex.rest.beans.WemRoleDependenciesBean;

import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("/wem/roles/{rolename}/dependencies")
public class WemRoleDependenciesResource extends BaseResource<WemRoleDependenciesBean> {
	
	
	@GET
	@Produces({ MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON })
	public Response getDependencies(@PathParam("rolename") String rolename) throws ServiceException {
		long t0 = logStartTime();

		RESTResponse<WemRoleDependenciesBean> resp = null;
		try {
			resp = BeanLookup.getInstance().getWemRoleDependenciesService().getDependencies(getContext(), rolename);
		} catch (ServiceException ex) {
			logEndTime(t0);		// handle exception case
			throw ex;
		}
		Response r = generateResponse(resp);
		logEndTime(t0);
		return r;
	}
	
	@DELETE
	public Response deleteDependencies(@PathParam("rolename") String rolename) throws ServiceException{
		long t0 = logStartTime();
		RESTResponse<WemRoleDependenciesBean> resp = null;
		try{
			resp = BeanLookup.getInstance().getWemRoleDependenciesService().deleteDependencies(getContext(), rolename);
		}catch (ServiceException ex) {
			logEndTime(t0);		// handle exception case
			throw ex;
		}
		// A null result from the delete service skips generateResponse. JAX-RS sends a null
		// Response as 204 No Content. The GET above has no such guard and converts whatever the
		// service returns.
		Response r = resp == null ? null : generateResponse(resp);
		logEndTime(t0);
		return r;
	}
	

}
