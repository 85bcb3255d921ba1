package com.ralbevex.rest.service;

import com.ralbevex.rest.RESTResponse;
import com.ralbevex.rest.RuntimeContext;
import com.ralbevex.rest.ServiceException;
import com.ralbevex.rest.beans.WemUsersBean;

/**
 * REST API methods from <code>WemUsersService</code>
 * 
 *
 */
public interface WemUsersService
{
	/**
	 * Retrieves all WEM users.
	 * 
	 * @param context
	 * @return
	 * @throws ServiceException
	 */
	public RESTResponse<WemUsersBean> getUsers(RuntimeContext context) throws ServiceException;
}
