/*
 * Handles one user at /users/{username}: HEAD and GET read the user, PUT creates it, POST updates
 * it and DELETE removes it. Each method calls the user service obtained from BeanLookup with the
 * request context from getContext(). Create and update first require the path username to equal
 * the name in the submitted bean. Results pass through generateResponse, and each call is timed
 * from logStartTime to logEndTime, with the catch blocks closing the timing when the service
 * throws ServiceException.
 */
package com.ralbevex.rest.resources;

import com.ralbevex.rest.BadRequestException;
import com.ralbevex.rest.BaseResource;
import com.ralbevex.rest.RESTResponse;
import com.ralbevex.rest.ServiceException;
import com.ralbevex.rest.beans.UserBean;

import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.HEAD;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("/users/{username}")
public class UserResource extends BaseResource<UserBean> {

	/**
	 * HEAD and GET call getUser the same way except for the last argument, which is false here and
	 * true in getUser below.
	 */
	@HEAD
	@Produces({ MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON })
	public Response listUser(@PathParam("username") String username) throws ServiceException {
		long t0 = logStartTime();
		RESTResponse<UserBean> resp = null;
		try {
			resp = BeanLookup.getInstance().getUserService().getUser(getContext(), username, false);
		} catch (ServiceException ex) {
			logEndTime(t0);		// handle exception case
			throw ex;
		}
		Response r = generateResponse(resp);
		logEndTime(t0);
		return r;
	}
	
	@GET
	@Produces({ MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON })
	public Response getUser(@PathParam("username") String username) throws ServiceException {
		long t0 = logStartTime();
		RESTResponse<UserBean> resp = null;
		try {
			resp = BeanLookup.getInstance().getUserService().getUser(getContext(), username, true);
		} catch (ServiceException ex) {
			logEndTime(t0);		// handle exception case
			throw ex;
		}
		Response r = generateResponse(resp);
		logEndTime(t0);
		return r;
	}

	@PUT
	@Produces({ MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON })
	public Response createUser(UserBean bean, @PathParam("username") String username) throws ServiceException{
		long t0 = logStartTime();
		// The comparison is exact and case-sensitive. A PUT to /users/alice with a bean named
		// Alice, or with no name at all, is rejected with BadRequestException before the service
		// is called.
		if (!username.equals(bean.getName())) {
			throw new BadRequestException(
							"Username specified in the url is not the same as " +
							"the one submited in the bean, please fix and" +
							" resubmit your request");
		}
		RESTResponse<UserBean> resp = null;
		try {
			resp = BeanLookup.getInstance().getUserService().createUser(getContext(), bean);
		} catch (ServiceException ex) {
			logEndTime(t0);		// handle exception case
			throw ex;
		}
		Response r = generateResponse(resp);
		logEndTime(t0);
		return r;
	}
	
	/**
	 * POST is the update path. It repeats the username check from createUser, so a request whose
	 * URL and body name different users never reaches updateUser.
	 */
	@POST
	@Produces({ MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON })
	public Response updateUser(UserBean bean, @PathParam("username") String username) throws ServiceException{
		long t0 = logStartTime();
		if (!username.equals(bean.getName())) {
			throw new BadRequestException(
							"Username specified in the url is not the same as " +
							"the one submited in the bean, please fix and" +
							" resubmit your request");
		}
		RESTResponse<UserBean> resp = null;
		try {
			resp = BeanLookup.getInstance().getUserService().updateUser(getContext(), bean);
		} catch (ServiceException ex) {
			logEndTime(t0);		// handle exception case
			throw ex;
		}
		Response r = generateResponse(resp);
		logEndTime(t0);
		return r;
	}
	
	@DELETE
	public Response deleteUser(@PathParam("username") String username) throws ServiceException{
		long t0 = logStartTime();
		RESTResponse<UserBean> resp = null;
		try {
			resp = BeanLookup.getInstance().getUserService().deleteUser(getContext(), username);
		} catch (ServiceException ex) {
			logEndTime(t0);		// handle exception case
			throw ex;
		}
		Response r = generateResponse(resp);
		logEndTime(t0);
		return r;
	}
}
