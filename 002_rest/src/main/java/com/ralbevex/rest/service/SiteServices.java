/*
 * Declares the site operations: read, create, update and delete a site, plus lookups of its users,
 * of one named user and of its enabled types. Every method takes a RuntimeContext first, returns
 * its bean wrapped in a RESTResponse and reports failure as a ServiceException.
 */
package com.ralbevex.rest.service;

import com.ralbevex.rest.RESTResponse;
import com.ralbevex.rest.RuntimeContext;
import com.ralbevex.rest.ServiceException;
import com.ralbevex.rest.beans.EnabledTypesBean;
import com.ralbevex.rest.beans.SiteBean;
import com.ralbevex.rest.beans.SiteUserBean;
import com.ralbevex.rest.beans.SiteUsersBean;

public interface SiteServices 
{
	/**
	 * Read, delete and the lookups identify the site by name, while create and update take the
	 * whole SiteBean.
	 */
	public RESTResponse<SiteBean> getSite(RuntimeContext context, String sitename, boolean fullSite) throws ServiceException;
	public RESTResponse<SiteBean> createSite(RuntimeContext context, SiteBean site) throws ServiceException;
	public RESTResponse<SiteBean> updateSite(RuntimeContext context, SiteBean site) throws ServiceException;
	public RESTResponse<SiteBean> deleteSite(RuntimeContext context, String sitename) throws ServiceException;
	public RESTResponse<SiteUsersBean> getSiteUsers(RuntimeContext context, String sitename) throws ServiceException;
	public RESTResponse<SiteUserBean> getSiteUser(RuntimeContext context, String sitename, String username) throws ServiceException;
	public RESTResponse<EnabledTypesBean> getSiteEnabledTypes(RuntimeContext context, String sitename) throws ServiceException;	
}
