package com.ralbevex.rest.service;

import com.ralbevex.rest.RESTResponse;
import com.ralbevex.rest.RuntimeContext;
import com.ralbevex.rest.ServiceException;
import com.ralbevex.rest.beans.UsersBean;

/**
 * 
 * REST API methods from <code>UsersService</code>
 * 
 *
 */
public interface UsersService
{
	/**
	 * Retrieves all site users.
	 * 
	 * @param context
	 * @return
	 * @throws ServiceException
	 */
	public RESTResponse<UsersBean> getUsers(RuntimeContext context) throws ServiceException;
}
