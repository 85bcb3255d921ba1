/*
 * Maps GET, PUT, POST and DELETE on /roles/{rolename} to the role service. GET and DELETE work
 * from the role name in the path, while PUT creates and POST updates a role from the RoleBean in
 * the request body. Each call is timed, service failures are rethrown after the end time is
 * logged, and the service's RESTResponse is rendered as XML or JSON.
 */
package com.ralbevex.rest.resources;

import com.ralbevex.rest.BaseResource;
import com.ralbevex.rest.RESTResponse;
import com.ralbevex.rest.ServiceException;
import com.ralbevex.rest.beans.RoleBean;

import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Response;

/**
 * 
 * The RoleResource class provides access to WE roles.
 * 
 */
@Path(ResourcePathConstants.RoleResource)
public class RoleResource extends BaseResource<RoleBean> {

	@GET
	@Produces({ "application/xml", "application/json" })
	public Response getRole(@PathParam("rolename") String rolename) throws ServiceException {
		long t0 = logStartTime();
		RESTResponse<RoleBean> resp = null;
		try {
			resp = BeanLookup.getInstance().getRoleService().getRole(getContext(), rolename);
		} catch (ServiceException ex) {
			logEndTime(t0);
			throw ex;
		}
		Response r = generateResponse(resp);
		logEndTime(t0);
		return r;

	}

	/**
	 * The service receives only the bean for create and update; the rolename path segment is not
	 * passed on.
	 */
	@PUT
	@Produces({ "application/xml", "application/json" })
	public Response createRole(final RoleBean bean) throws ServiceException {
		long t0 = logStartTime();
		RESTResponse<RoleBean> resp = null;
		try {
			resp = BeanLookup.getInstance().getRoleService().createRole(getContext(), bean);
		} catch (ServiceException ex) {
			logEndTime(t0);
			throw ex;
		}
		Response r = generateResponse(resp);
		logEndTime(t0);
		return r;

	}

	@POST
	@Produces({ "application/xml", "application/json" })
	public Response updateRole(final RoleBean bean) throws ServiceException {
		long t0 = logStartTime();
		RESTResponse<RoleBean> resp = null;
		try {
			resp = BeanLookup.getInstance().getRoleService().updateRole(getContext(), bean);
		} catch (ServiceException ex) {
			logEndTime(t0);
			throw ex;
		}
		Response r = generateResponse(resp);
		logEndTime(t0);
		return r;
	}

	@DELETE
	public Response deleteRole(@PathParam("rolename") String rolename) throws ServiceException {
		long t0 = logStartTime();
		RESTResponse<RoleBean> resp = null;
		try {
			resp = BeanLookup.getInstance().getRoleService().deleteRole(getContext(), rolename);
		} catch (ServiceException ex) {
			logEndTime(t0);
			throw ex;
		}
		Response r = generateResponse(resp);
		logEndTime(t0);
		return r;
	}

}
