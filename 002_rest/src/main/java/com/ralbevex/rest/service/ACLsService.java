/*
 * Lists ACLs for the given RuntimeContext, returned as an AclsBean wrapped in a RESTResponse.
 */
package com.ralbevex.rest.service;

import com.ralbevex.rest.RESTResponse;
import com.ralbevex.rest.RuntimeContext;
import com.ralbevex.rest.ServiceException;
import com.ralbevex.rest.beans.AclsBean;

public interface ACLsService {

	public RESTResponse<AclsBean> listACLs(RuntimeContext context)
			throws ServiceException;
}
