/*
 * Returns all applications together as an ApplicationsBean in a RESTResponse, for the given
 * RuntimeContext.
 */
package com.ralbevex.rest.service;

import com.ralbevex.rest.RESTResponse;
import com.ralbevex.rest.RuntimeContext;
import com.ralbevex.rest.ServiceException;
import com.ralbevex.rest.beans.ApplicationsBean;

public interface ApplicationsService {
	public RESTResponse<ApplicationsBean> getApplications(RuntimeContext rc) throws ServiceException;
}
