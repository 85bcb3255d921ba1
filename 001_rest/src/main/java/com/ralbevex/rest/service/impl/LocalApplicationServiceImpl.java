/*
 * Handles create, read, update and delete of applications stored as FW_Application assets for the
 * REST layer. Each changing method first asks the asset security manager whether any group of the
 * session user holds the needed privilege on an FW_Application object in AdminSite. It then checks
 * the bean, converts it with BeanFactory and hands it to a WEMApplicationUtil built on the current
 * session. Create and update end by re-reading through getApplication, so the response shows what
 * was stored. Delete and update also run guards that keep the "AdminUI" application and the
 * "Admin" application's AdminSite membership in place.
 */
package com.ralbevex.rest.service.impl;

import COM.FutureTense.Access.CSObjectImpl;
import COM.FutureTense.Interfaces.ICS;

import com.ralbevex.cs.core.security.ActionEnum;
import com.ralbevex.cs.core.security.CSObject;
import com.ralbevex.cs.core.security.CSObjectTypeEnum;
import com.ralbevex.cs.core.security.UserGroupManager;
import com.ralbevex.realtime.util.Util;
import com.ralbevex.rest.BaseLocalService;
import com.ralbevex.rest.ForbiddenException;
import com.ralbevex.rest.GenericRESTResponse;
import com.ralbevex.rest.NotFoundException;
import com.ralbevex.rest.OperationNotAllowedException;
import com.ralbevex.rest.RESTResponse;
import com.ralbevex.rest.RuntimeContext;
import com.ralbevex.rest.ServiceException;
import com.ralbevex.rest.beans.ApplicationBean;
import com.ralbevex.rest.beans.SiteRoles;
import com.ralbevex.rest.service.ApplicationService;
import com.ralbevex.rest.util.BeanFactory;
import com.ralbevex.rest.util.SecurityManagerFactory;
import com.ralbevex.rest.util.WEMApplication;
import com.ralbevex.rest.util.WEMApplicationUtil;
import com.ralbevex.system.Session;

import java.util.List;

public class LocalApplicationServiceImpl extends BaseLocalService implements ApplicationService {
	
	/**
	 * Limits are counted in String.length() characters; the name limit is applied only on create.
	 */
	private final static int nameMaxLength 			= 64;
    private final static int descriptionMaxLength 	= 128;
    private final static int tooltipMaxLength		= 200; 
    private final static String APPLICATION_ASSETTYPE = "FW_Application";

    private static final String ADMINSITE = "AdminSite";

	public RESTResponse<ApplicationBean> createApplication(RuntimeContext context, final ApplicationBean application) throws ServiceException {
		Session session = getCurrentSession(context);
		
        	ICS ics = getCurrentICS(context);
        	com.ralbevex.cs.core.security.SecurityManager sm = SecurityManagerFactory.getAssetSecurityManager(ics);
  	    	UserGroupManager ugm = SecurityManagerFactory.getUserGroupManager(ics);
  	    	// No id exists yet, so the permission target is the asset type alone, meaning a
  	    	// type-wide CREATE grant is required.
  	    	CSObject cso = new CSObjectImpl(CSObjectTypeEnum.ASSET.getName(), null, APPLICATION_ASSETTYPE, ADMINSITE);
        	try{

  		    	// The user is read from the session variable "username", and the check passes if
  		    	// any one of that user's groups holds CREATE.
  		    	List<String> groups = ugm.getUserGroups(ics.GetSSVar("username"));
  	            if (!sm.anyGroupHasPrivilege(groups, ActionEnum.CREATE, cso)) {
  					throw new ForbiddenException("User does not belong to the groups that are granted access to this resource");
  	            }
          	} catch (com.ralbevex.cs.core.security.SecurityException e) {
          		// Security lookup failures are rewrapped so callers only deal with
          		// ServiceException.
          		throw new ServiceException(e);
          	}
    	
			// A name of only spaces is rejected like a null one, with a localized message; the
			// length check below uses the untrimmed name.
			if (application.getName() == null || application.getName().trim().length() == 0)
			{
				throw new NotFoundException(Util.xlatLookup(ics,"ralbevex/wem/admin/error/app/NoName"));
			}

            // The else-if chain stops at the first field over its limit, so only one error is
            // reported even when several fields are too long.
            if (application.getName().length() > nameMaxLength )
            {
                throw new OperationNotAllowedException ("Max length of " + nameMaxLength +" was exceeded for the name field");
            }
            else if (application.getTooltip() != null && application.getTooltip().length() > tooltipMaxLength )
            {
                throw new OperationNotAllowedException ("Max length of " + tooltipMaxLength +" was exceeded for the tooltip field");	
            }
            else if (application.getDescription() != null && application.getDescription().length() > descriptionMaxLength )
            {
                throw new OperationNotAllowedException ("Max length of " + descriptionMaxLength +" was exceeded for the description field");             
            }

			

		//convert the REST bean into the application POJO that gets saved
        
		WEMApplication wemapplication = BeanFactory.getApplication(application);
        
		// The id read next is taken from wemapplication after createApplication, so the response
		// is the stored record fetched by that id rather than the input bean.
		new WEMApplicationUtil(session).createApplication(wemapplication);
		return getApplication(context,String.valueOf(wemapplication.getId()));
	}

	public RESTResponse<ApplicationBean> deleteApplication(RuntimeContext context,
			String id) throws ServiceException {
        	ICS ics = getCurrentICS(context);
        	com.ralbevex.cs.core.security.SecurityManager sm = SecurityManagerFactory.getAssetSecurityManager(ics);
  	    	UserGroupManager ugm = SecurityManagerFactory.getUserGroupManager(ics);
        	// The first check targets the single asset, e.g. "FW_Application:42"; only if that
        	// fails is a type-wide DELETE grant accepted instead.
        	CSObject cso = new CSObjectImpl(CSObjectTypeEnum.ASSET.getName(), null, APPLICATION_ASSETTYPE + ":" + id, ADMINSITE);
        	try{

  		    	List<String> groups = ugm.getUserGroups(ics.GetSSVar("username"));
  	            if (!sm.anyGroupHasPrivilege(groups, ActionEnum.DELETE, cso)) {
  	            	//need to check for type:*
  	            	cso = new CSObjectImpl(CSObjectTypeEnum.ASSET.getName(), null, APPLICATION_ASSETTYPE, ADMINSITE);
  	            	if (!sm.anyGroupHasPrivilege(groups, ActionEnum.DELETE, cso))
  	            	{
  	            		throw new ForbiddenException("User does not belong to the groups that are granted access to this resource");
  	            	}
  	            }
          	} catch (com.ralbevex.cs.core.security.SecurityException e) {
          		throw new ServiceException(e);
          	}
		// Runs after the permission check; it loads the application through getApplication, so a
		// non-numeric id already fails there with NotFoundException.
		validateApplicationDelete(context, id);
        try
        {
    		Session session = getCurrentSession(context);
    		WEMApplicationUtil applicationService = new WEMApplicationUtil(session);
    		// A true result means the application is gone and the response is null; false means it
    		// still exists, so its current state is read back and returned.
    		if(applicationService.deleteApplication(Long.parseLong(id)))
    		{
    			return null;
    		}
    		else
    		{
    			WEMApplication updatedApplication = applicationService.getApplication(Long.parseLong(id));
    			return new GenericRESTResponse(BeanFactory.getApplicationBean(updatedApplication));
    		}
        }
        catch(Exception e)
        {
        	// Any exception in the block, including a bad id or a failure inside
        	// deleteApplication, is reported as not found for this id.
        	throw new NotFoundException("Application cannot be found for id: " + id);
        }
	}
	/**
	 * Only a non-numeric id is turned into NotFoundException; other failures from the lookup
	 * propagate unchanged.
	 */
	public RESTResponse<ApplicationBean> getApplication(RuntimeContext context,
			String id) throws ServiceException {
        try
        {
    		Session session = getCurrentSession(context);
    		WEMApplication wemapplication = new WEMApplicationUtil(session).getApplication(Long.parseLong(id));
    		return new GenericRESTResponse(BeanFactory.getApplicationBean(wemapplication));
        }
        catch(NumberFormatException nfe)
        {
        	throw new NotFoundException ("Application cannot be found for id:  " + id);
        }
	}

	public RESTResponse<ApplicationBean> updateApplication(
			RuntimeContext context, final ApplicationBean application)
			throws ServiceException {

		Session session = getCurrentSession(context);
    	ICS ics = getCurrentICS(context);
  	    com.ralbevex.cs.core.security.SecurityManager sm = SecurityManagerFactory.getAssetSecurityManager(ics);
    	UserGroupManager ugm = SecurityManagerFactory.getUserGroupManager(ics);
      	// The bean's id is concatenated as is, so a null id yields the target
      	// "FW_Application:null" and the check relies on the type-wide fallback.
      	CSObject cso = new CSObjectImpl(CSObjectTypeEnum.ASSET.getName(), null, APPLICATION_ASSETTYPE + ":" + application.getId(), ADMINSITE);
      	try{

  	    		List<String> groups = ugm.getUserGroups(ics.GetSSVar("username"));
  	            if (!sm.anyGroupHasPrivilege(groups, ActionEnum.UPDATE, cso)) {
  	            	//need to check for type:*
  	            	cso = new CSObjectImpl(CSObjectTypeEnum.ASSET.getName(), null, APPLICATION_ASSETTYPE, ADMINSITE);
  	            	if (!sm.anyGroupHasPrivilege(groups, ActionEnum.UPDATE, cso))
  	            	{
  	            		throw new ForbiddenException("User does not belong to the groups that are granted access to this resource");
  	            	}
  	            }
      	} catch (com.ralbevex.cs.core.security.SecurityException e) {
      		throw new ServiceException(e);
      	}

        // Name length is not checked on update; tooltip and description limits match those in
        // createApplication.
        if (application.getTooltip() != null && application.getTooltip().length() > tooltipMaxLength )
        {
            throw new OperationNotAllowedException ("Max length of " + tooltipMaxLength +" was exceeded for the tooltip field");	
        }
        if (application.getDescription() != null && application.getDescription().length() > descriptionMaxLength )
        {
            throw new OperationNotAllowedException ("Max length of " + descriptionMaxLength +" was exceeded for the description field");             
        }
		// The Admin-site guard runs only after the permission and length checks have passed.
		validateApplicationUpdate(context,application);

		WEMApplication wemapplication = BeanFactory.getApplication(application);
        
		new WEMApplicationUtil(session).updateApplication(wemapplication);
		// The response is re-read using the id from the incoming bean.
		return getApplication(context,String.valueOf(application.getId()));
	}

    /**
     * Loads the stored record by id and refuses deletion when its name is exactly "AdminUI"
     * (case-sensitive).
     */
    private void validateApplicationDelete(RuntimeContext cxt,String id) throws ServiceException
    {
    	ICS ics = getCurrentICS(cxt);
		RESTResponse<ApplicationBean> response = getApplication(cxt,id);
    	ApplicationBean appBean = response.getBean();
    	if("AdminUI".equals(appBean.getName()))
    	{
    		throw new OperationNotAllowedException(Util.xlatLookup(ics,"ralbevex/wem/admin/error/user/DeleteAdminUIAppError"));
    	}    	
    }

    /**
     * Applies only when the incoming name is exactly "Admin"; its sites must still include
     * AdminSite, so an empty sites list is rejected.
     */
    private void validateApplicationUpdate(RuntimeContext cxt,ApplicationBean application) throws ServiceException
    {
		ICS ics = getCurrentICS(cxt);
    	
		if("Admin".equals(application.getName()))
		{
			boolean _found = false;
			List<SiteRoles> siteRolesList = application.getSites();
			for (SiteRoles siteRoles : siteRolesList)
			{
				if(ADMINSITE.equals(siteRoles.getSite()))
				{
					_found = true;
					break;
				}
			}
			if(!_found)
			{
		    	throw new OperationNotAllowedException(Util.xlatLookup(ics,"ralbevex/wem/admin/error/site/AdminSiteAdminAppRemoveError"));
			}
		}
    }
}
