/*
 * Returns all roles together as a RolesBean wrapped in a RESTResponse, for the given context.
 */
package com.ralbevex.rest.service;

import com.ralbevex.rest.RESTResponse;
import com.ralbevex.rest.RuntimeContext;
import com.ralbevex.rest.ServiceException;
import com.ralbevex.rest.beans.RolesBean;

public interface RolesService {
	public RESTResponse<RolesBean> getRoles(RuntimeContext context)
			throws ServiceException;

}
