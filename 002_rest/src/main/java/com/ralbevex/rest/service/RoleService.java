/*
 * Handles a single role: getRole and deleteRole take the role name, while createRole and
 * updateRole take the whole RoleBean. Each answers with a RESTResponse of RoleBean or throws
 * ServiceException.
 */
package com.ralbevex.rest.service;

import com.ralbevex.rest.RESTResponse;
import com.ralbevex.rest.RuntimeContext;
import com.ralbevex.rest.ServiceException;
import com.ralbevex.rest.beans.RoleBean;

public interface RoleService {

	public RESTResponse<RoleBean> getRole(RuntimeContext context, String role)
			throws ServiceException;
	
	public RESTResponse<RoleBean> createRole(RuntimeContext context, RoleBean bean)
	throws ServiceException;

	public RESTResponse<RoleBean> updateRole(RuntimeContext rc,
			RoleBean bean)throws ServiceException;

	public RESTResponse<RoleBean> deleteRole(RuntimeContext rc, String rolename) throws ServiceException;
	
}
