package com.ralbevex.rest.service;

import com.ralbevex.rest.RESTResponse;
import com.ralbevex.rest.RuntimeContext;
import com.ralbevex.rest.ServiceException;
import com.ralbevex.rest.beans.WemRoleDependenciesBean;

/**
 * REST API methods from <code>WemRoleDependenciesService</code>
 * 
 *
 */
public interface WemRoleDependenciesService {
	
	/**
	 * Retrieves WemRole dependencies.
	 * 
	 * @param context
	 * @param roleName
	 * @return
	 * @throws ServiceException
	 */
	public RESTResponse<WemRoleDependenciesBean> getDependencies(RuntimeContext context, String roleName)
	throws ServiceException;

	/**
	 * Removes WemRole dependencies.
	 * 
	 * @param context
	 * @param roleName
	 * @return
	 * @throws ServiceException
	 */	
	public RESTResponse<WemRoleDependenciesBean> deleteDependencies(RuntimeContext context,
			String roleName)throws ServiceException;
}
