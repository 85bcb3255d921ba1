/*
 * Declares read, update, create and delete for a site held as a WemSiteBean, kept apart from the
 * SiteBean operations in SiteServices. Each call takes a RuntimeContext first and returns a
 * RESTResponse, failing with ServiceException.
 */
package com.ralbevex.rest.service;

import com.ralbevex.rest.RESTResponse;
import com.ralbevex.rest.RuntimeContext;
import com.ralbevex.rest.ServiceException;
import com.ralbevex.rest.beans.WemSiteBean;

/**
 * REST API methods from <code>WemSiteService</code>
 * 
 *
 */
public interface WemSiteService
{
	/**
	 * Read and delete take only the site name, while update and create take the whole bean.
	 */
	public RESTResponse<WemSiteBean> getSite(RuntimeContext context, String sitename) throws ServiceException;
	public RESTResponse<WemSiteBean> updateSite(RuntimeContext context, WemSiteBean site) throws ServiceException;
	public RESTResponse<WemSiteBean> createSite(RuntimeContext context, WemSiteBean site) throws ServiceException;
	public RESTResponse<WemSiteBean> deleteSite(RuntimeContext context, String sitename) throws ServiceException;
}
