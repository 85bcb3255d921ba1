/*
 * Reads, creates, updates and deletes content-server roles for REST clients. Each operation first
 * requires that a group of the session user holds the matching action (READ, CREATE, UPDATE or
 * DELETE) on a role object, then validates the input and calls the session's RoleManager. Beans
 * are passed to the manager through the _toRole adapter. Deletion also runs validateRoleDelete,
 * which refuses system roles and roles still held by any user or application. SiteAccessException
 * is wrapped in ServiceException, except that getRole maps a not-exist error to NotFoundException.
 */
package com.ralbevex.rest.service.impl;

import COM.FutureTense.Access.CSObjectImpl;
import COM.FutureTense.Interfaces.ICS;

import com.ralbevex.assetapi.common.AssetExceptionEnum;
import com.ralbevex.assetapi.common.SiteAccessException;
import com.ralbevex.assetapi.query.Query;
import com.ralbevex.assetapi.query.SimpleQuery;
import com.ralbevex.assetapi.site.Role;
import com.ralbevex.assetapi.site.RoleManager;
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
import com.ralbevex.rest.beans.RoleBean;
import com.ralbevex.rest.beans.SiteRoles;
import com.ralbevex.rest.service.RoleService;
import com.ralbevex.rest.util.BeanFactory;
import com.ralbevex.rest.util.SecurityManagerFactory;
import com.ralbevex.rest.util.WEMApplication;
import com.ralbevex.rest.util.WEMApplicationUtil;
import com.ralbevex.system.Session;
import com.openmarket.basic.interfaces.AssetException;
import com.openmarket.directory.DirectoryException;
import com.openmarket.directory.IUserDir;
import com.openmarket.directory.StaticFactory;
import com.openmarket.xcelerate.interfaces.IRoleList;
import com.openmarket.xcelerate.interfaces.ISiteList;
import com.openmarket.xcelerate.interfaces.IUser;
import com.openmarket.xcelerate.interfaces.IUserManager;
import com.openmarket.xcelerate.interfaces.UserManagerFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class LocalRoleService extends BaseLocalService implements RoleService {

	 /**
	  * Character limits on role input. Create enforces both; update checks only the description
	  * limit.
	  */
	 private static final int nameMaxLength = 32;
	 private static final int descriptionMaxLength = 255;
	
	@Override
	public RESTResponse<RoleBean> getRole(final RuntimeContext context, final String rolename) throws ServiceException {

		
		// Security
		ICS ics = getCurrentICS(context);
		com.ralbevex.cs.core.security.SecurityManager sm = SecurityManagerFactory.getSecurityManager(ics);
		// The privilege is checked against the specific role name, so groups can be granted read
		// access per role.
		CSObject cso = new CSObjectImpl(CSObjectTypeEnum.ROLE.getName(), rolename);
		UserGroupManager ugm = SecurityManagerFactory.getUserGroupManager(ics);
		try {
			List<String> groups = ugm.getUserGroups(ics.GetSSVar("username"));
			if (!sm.anyGroupHasPrivilege(groups, ActionEnum.READ, cso)) {
				throw new ForbiddenException("User does not belong to the groups that are granted access to this resource");
			}
		} catch (com.ralbevex.cs.core.security.SecurityException e) {
			throw new ServiceException(e);
		}
		
		
		Session ses = getCurrentSession(context);
		RoleManager rm = (RoleManager) ses.getManager(RoleManager.class.getName());
		
		try{
		RoleBean bean = null;
		// The role is read with a one-name list. An empty result means not found; otherwise the
		// first role is converted to the bean.
		List<Role> role = rm.read(Arrays.asList(rolename));
		if (role.size() > 0) {
			bean = BeanFactory.getRoleBean(role.get(0));
		}else{
			throw new NotFoundException("Role can not be found in Content Server: " + rolename);
		}
			return new GenericRESTResponse<RoleBean>(bean);
		}catch (SiteAccessException e) {
			// A NOTEXIST error from the manager becomes NotFoundException like an empty result;
			// any other SiteAccessException becomes ServiceException.
			if ( AssetExceptionEnum.NOTEXIST.equals(e.getExceptionEnum())) {
				throw new NotFoundException("Role can not be found in Content Server: " + rolename);
			}
    		throw new ServiceException(e);
    	}
	}

	@Override
	public RESTResponse<RoleBean> createRole(RuntimeContext context, RoleBean bean) throws ServiceException {

		// Security
		ICS ics = getCurrentICS(context);
		com.ralbevex.cs.core.security.SecurityManager sm = SecurityManagerFactory.getSecurityManager(ics);
		// Create checks against "_ANY_" because the role being created has no object of its own
		// yet.
		CSObject cso = new CSObjectImpl(CSObjectTypeEnum.ROLE.getName(), "_ANY_");
		UserGroupManager ugm = SecurityManagerFactory.getUserGroupManager(ics);
		try {
			List<String> groups = ugm.getUserGroups(ics.GetSSVar("username"));
			if (!sm.anyGroupHasPrivilege(groups, ActionEnum.CREATE, cso)) {
				throw new ForbiddenException("User does not belong to the groups that are granted access to this resource");
			}
		} catch (com.ralbevex.cs.core.security.SecurityException e) {
			throw new ServiceException(e);
		}

		try {
			// The checks run in order: name present, name within 32 characters, description
			// present, description within 255. Length is measured before trimming, so a
			// 33-character name fails. A blank name or description is reported as
			// NotFoundException with a localized message.
			if(bean.getName() == null || bean.getName().trim().length() == 0){
				throw new NotFoundException(Util.xlatLookup( ics,  "ralbevex/wem/admin/error/role/NoName"));
			} 	        	
			if(bean.getName().length() > nameMaxLength){     			
				throw new OperationNotAllowedException("Max length of " + nameMaxLength + " was exceeded for the name field");
			}
			if(bean.getDescription()==null || bean.getDescription().trim().length() == 0){
				throw new NotFoundException(Util.xlatLookup( ics,  "ralbevex/wem/admin/error/site/NoDescription"));
			}
			if(bean.getDescription().length() > descriptionMaxLength){
				throw new OperationNotAllowedException("Max length of "+ descriptionMaxLength + " was exceeded for the description field");
			}
			Session ses = getCurrentSession(context);
			RoleManager rm = (RoleManager) ses.getManager(RoleManager.class.getName());
			Role r = _toRole(bean);

			List<String> rolenames = new ArrayList<String>();
			rolenames.add(bean.getName());
			List<Role> _proles = new ArrayList<Role>();
			try {
				//see if the role exists
				_proles.addAll(rm.read(rolenames));
			} catch (SiteAccessException e) {
				//ok to ignore. it means the role with this name doesn't yet exist
			}
			// The duplicate check fails only when exactly one role comes back for the name. A
			// SiteAccessException during the probe leaves the list empty and counts as no match.
			if (_proles.size() == 1)
				throw new ServiceException(Util.xlatLookup( ics,  "ralbevex/wem/admin/error/role/RoleAlreadyExists"));
			// The response echoes the submitted bean rather than re-reading the created role.
			rm.create(Arrays.asList(r));
		} catch (SiteAccessException e) {
			throw new ServiceException(e);
		}

		return new GenericRESTResponse<RoleBean>(bean);
	}

    /**
     * Returns a Role whose name and description are read from the bean at each call. The setters
     * discard their argument and getUID always returns null, so changes made through this Role are
     * not kept.
     */
    private Role _toRole(final RoleBean bean) {
    	return new Role(){
	        	public String getName() {
	        		return bean.getName();
	        	}
	        	public void setName(String name){
	        	}
	        	public String getDescription() {
	        		return bean.getDescription();
	        	}
	        	public void setDescription(String desc){
	        	}
	        	public String getUID() {
	        		return null;
	        	}
	        	public void setUID(String UID){
	        	}

    	};
    }
	
	@Override
	public RESTResponse<RoleBean> updateRole(final RuntimeContext context, final RoleBean bean) throws ServiceException {
		
		// Security
		ICS ics = getCurrentICS(context);
		com.ralbevex.cs.core.security.SecurityManager sm = SecurityManagerFactory.getSecurityManager(ics);
		CSObject cso = new CSObjectImpl(CSObjectTypeEnum.ROLE.getName(), bean.getName());
		UserGroupManager ugm = SecurityManagerFactory.getUserGroupManager(ics);
		try {
			List<String> groups = ugm.getUserGroups(ics.GetSSVar("username"));
			if (!sm.anyGroupHasPrivilege(groups, ActionEnum.UPDATE, cso)) {
				throw new ForbiddenException("User does not belong to the groups that are granted access to this resource");
			}
		} catch (com.ralbevex.cs.core.security.SecurityException e) {
			throw new ServiceException(e);
		}
				
		try {
			// Update requires a non-blank name. The description may be null but, if present, must
			// be within 255 characters.
			if(bean.getName() == null || bean.getName().trim().length() == 0){
				throw new NotFoundException(Util.xlatLookup( ics,  "ralbevex/wem/admin/error/role/NoName"));
			} 	        
			if(bean.getDescription()!=null && bean.getDescription().length() > descriptionMaxLength){
				throw new OperationNotAllowedException("Max length of "+ descriptionMaxLength + " was exceeded for the description field");
			}
			
			Session ses = getCurrentSession(context);
			RoleManager rm = (RoleManager) ses.getManager(RoleManager.class.getName());
			Role r = _toRole(bean);
			// The adapter carries only name and description, so the update sends just those two
			// values.
			rm.update(Arrays.asList(r));
		} catch (SiteAccessException e) {
			throw new ServiceException(e);
		}

		return new GenericRESTResponse<RoleBean>(bean);
	}

    /**
     * Order of work: privilege check, then validateRoleDelete, then the blank-name check, then
     * deletion. The response wraps a null bean.
     */
    public RESTResponse<RoleBean> deleteRole(RuntimeContext context, String rolename) throws ServiceException {
		
		// Security
		ICS ics = getCurrentICS(context);
		com.ralbevex.cs.core.security.SecurityManager sm = SecurityManagerFactory.getSecurityManager(ics);
		CSObject cso = new CSObjectImpl(CSObjectTypeEnum.ROLE.getName(), rolename);
		UserGroupManager ugm = SecurityManagerFactory.getUserGroupManager(ics);
		try {
			List<String> groups = ugm.getUserGroups(ics.GetSSVar("username"));
			if (!sm.anyGroupHasPrivilege(groups, ActionEnum.DELETE, cso)) {
				throw new ForbiddenException("User does not belong to the groups that are granted access to this resource");
			}
		} catch (com.ralbevex.cs.core.security.SecurityException e) {
			throw new ServiceException(e);
		}
		
		// Role delete validation
		validateRoleDelete(context, rolename);
		
		//Delete
        try {
        	if(rolename == null || rolename.trim().length() == 0){
     		throw new NotFoundException(Util.xlatLookup( ics,  "ralbevex/wem/admin/error/role/NoName"));
        	} 	        
        	Session ses = getCurrentSession(context);
            RoleManager rm = (RoleManager) ses.getManager(RoleManager.class.getName());
            rm.delete(Arrays.asList(rolename));
        } catch (SiteAccessException se) {
            throw new ServiceException(se);
        }

		return new GenericRESTResponse<RoleBean>(null);
	}
    
    /**
     * Throws OperationNotAllowedException if the role may not be removed. The rules are: the role
     * is a built-in system role, any user holds it on any of their sites, or any application's
     * site entry lists it.
     */
    private void validateRoleDelete(RuntimeContext context, String rolename) throws ServiceException
	{
		String localeStr = null;
		try
		{
			//check role is not a system role
			String systemRoles[] = {"GeneralAdmin", "SiteAdmin", "AdvancedUser", "SitesUser", "Analytics", "WorkflowAdmin"};
			// The system-role comparison uses the trimmed name and is case-sensitive, so "
			// SiteAdmin " is rejected but "siteadmin" is not.
			if(Arrays.asList(systemRoles).contains(rolename.trim()))
			{
				throw new OperationNotAllowedException("System role " + rolename + " cannot be deleted.");			
			}
			
			
			//check role is not assigned to a user
		    ICS ics = getCurrentICS(context);
			IUserManager um = UserManagerFactory.make(ics);
			IUserDir dir = StaticFactory.newUserDir(ics);
			// This scan visits every user in the directory and every site of each user, matching
			// the untrimmed role name. The first match throws with a message prefixed
			// "validationfailed:".
			Collection<?> ids = dir.listUsers(ics);
			
			for (Object id : ids) 
			{
				IUser user  = um.getUser((String)id);
				ISiteList siteList = user.getSites();
				Long[] siteIds = siteList.getAllSites();
				for (Long siteId : siteIds)
				{
					IRoleList rolesList = user.getSiteRoles(siteId.toString());
					String[] roles = rolesList.getRoles();
					if(Arrays.asList(roles).contains(rolename))
					{
				        localeStr = Util.xlatLookup( ics,  "ralbevex/wem/admin/error/role/DeleteRoleValidationError", false, false);				           
						throw new OperationNotAllowedException("validationfailed:"+localeStr);
					}
				}
			}
			
			
			//check role is not assigned to an application
			Session session = getCurrentSession(context);
			// Applications are read as FW_Application assets, and each one's per-site role lists
			// are searched for the name.
			Query q = new SimpleQuery("FW_Application", null);
			List<WEMApplication> wemApps = new WEMApplicationUtil(session).getApplications(q,true);
		
			for(WEMApplication wemApp : wemApps)
			{
				List<SiteRoles> siteRoles = wemApp.getSites();
				for(SiteRoles siteRole : siteRoles)
				{
					List<String> roles = siteRole.getRoles();
					if(roles.contains(rolename))
					{
						 localeStr = Util.xlatLookup( ics,  "ralbevex/wem/admin/error/role/DeleteRoleValidationError", false, false);
						 throw new OperationNotAllowedException("validationfailed:"+localeStr);		
					}
				}
			}

		} catch (AssetException ae) {
		    			throw new ServiceException( ae.getMessage());
		} catch (DirectoryException de) {
					throw new ServiceException( de.getMessage());
		} 
		
	}

	
}
