/*
 * Declares one call that returns all sites as a single SitesBean inside a RESTResponse for the
 * given RuntimeContext.
 */
package com.ralbevex.rest.service;

import com.ralbevex.rest.RESTResponse;
import com.ralbevex.rest.RuntimeContext;
import com.ralbevex.rest.ServiceException;
import com.ralbevex.rest.beans.SitesBean;

public interface SitesService 
{
	public RESTResponse<SitesBean> getSites(RuntimeContext context) throws ServiceException;
}
