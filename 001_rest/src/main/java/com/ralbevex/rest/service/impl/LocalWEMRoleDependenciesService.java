/*
 * Reports and removes the uses of a named role. getDependencies requires READ on that role. It
 * then walks every directory user and each of their sites, adding a "User" entry where the role is
 * assigned on a site that loads as a Publication. It also walks FW_Application assets, adding an
 * "Application" entry for each site whose role list contains the role. deleteDependencies requires
 * DELETE and first removes UserPublication rows whose acl equals the role name. It then strips the
 * role from the applications' site role lists and saves only the applications it changed.
 */
package com.ralbevex.rest.service.impl;

import COM.FutureTense.Access.CSObjectImpl;
import COM.FutureTense.Interfaces.ICS;

import com.ralbevex.assetapi.query.Query;
import com.ralbevex.assetapi.query.SimpleQuery;
import com.ralbevex.cs.core.db.PreparedStmt;
import com.ralbevex.cs.core.db.StatementParam;
import com.ralbevex.cs.core.security.ActionEnum;
import com.ralbevex.cs.core.security.CSObject;
import com.ralbevex.cs.core.security.CSObjectTypeEnum;
import com.ralbevex.cs.core.security.UserGroupManager;
import com.ralbevex.rest.BaseLocalService;
import com.ralbevex.rest.ForbiddenException;
import com.ralbevex.rest.GenericRESTResponse;
import com.ralbevex.rest.RESTResponse;
import com.ralbevex.rest.RuntimeContext;
import com.ralbevex.rest.ServiceException;
import com.ralbevex.rest.beans.RoleDependencies;
import com.ralbevex.rest.beans.SiteRoles;
import com.ralbevex.rest.beans.WemRoleDependenciesBean;
import com.ralbevex.rest.service.WemRoleDependenciesService;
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
import com.openmarket.xcelerate.site.Publication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class LocalWEMRoleDependenciesService extends BaseLocalService implements WemRoleDependenciesService {

	
	/**
	 * User entries are always added before application entries. The scan performs a user lookup
	 * for every directory user and a role lookup for every site of each user, so its cost grows
	 * with users times sites.
	 */
	public RESTResponse<WemRoleDependenciesBean> getDependencies(RuntimeContext context, String rolename)
			throws ServiceException {

		try {
        	ICS ics = this.getCurrentICS(context);
        	com.ralbevex.cs.core.security.SecurityManager sm = SecurityManagerFactory.getSecurityManager(ics);
        	// The security object names this specific role, so the privilege check is per role
        	// rather than for roles in general.
        	CSObject cso = new CSObjectImpl(CSObjectTypeEnum.ROLE.getName(), null, rolename, null);
            UserGroupManager ugm = SecurityManagerFactory.getUserGroupManager(ics);
            java.util.List<String> groups = null;
            // The inner try converts only SecurityException; the ForbiddenException thrown inside
            // it is left to propagate.
            try {
                groups = ugm.getUserGroups(ics.GetSSVar("username"));
                if (!sm.anyGroupHasPrivilege(groups, ActionEnum.READ, cso)) {
                    throw new ForbiddenException("User does not belong to the groups that are granted access to this resource");
                }
            } catch (com.ralbevex.cs.core.security.SecurityException e) {
                throw new ServiceException(e);
            }        	
        	
            WemRoleDependenciesBean depBean = new WemRoleDependenciesBean();
            List<RoleDependencies> roleDependencies = depBean.getDependencies();
            
			IUserManager um = UserManagerFactory.make(ics);
			IUserDir dir = StaticFactory.newUserDir(ics);
	        Collection<?> ids = dir.listUsers(ics);

	        for(Object id : ids){
		        // Directory ids come back untyped and are cast to String for the user manager
		        // lookup.
		        IUser user = um.getUser((String)id);
		        ISiteList siteList = user.getSites();
		        Long[] siteIds = siteList.getAllSites();
		        for(Long siteId : siteIds){
		            IRoleList rolesList = user.getSiteRoles(siteId.toString());
		            final String[] roles = rolesList.getRoles();
		            // The match is exact and case-sensitive, because it uses List.contains on the
		            // role names.
		            if(Arrays.asList(roles).contains(rolename)){
		                final Publication p = Publication.Load(ics, "id", siteId.toString());
		                // A site id that does not load as a Publication is skipped, so a role
		                // assignment on such a site is not reported.
		                if(p != null){
		                	RoleDependencies roleDep = new RoleDependencies();
		                	roleDep.setSite(p.GetName());
		                	roleDep.setName(user.getDisplayableUserName());
		                	roleDep.setType("User");
		                	roleDependencies.add(roleDep);
		                }
		            }
		        }
	        }
	        
	        //wem applications
	        Session session = this.getCurrentSession(context);
	        Query q = new SimpleQuery("FW_Application", null);
	        List<WEMApplication> wemApps = new WEMApplicationUtil(session).getApplications(q, true);
	        for(WEMApplication wemApp : wemApps){
	        	List<SiteRoles> siteRoles = wemApp.getSites();
	        	for(SiteRoles siteRole : siteRoles){
	        		List<String> roles = siteRole.getRoles();
	        		if(roles.contains(rolename)){
	                	RoleDependencies roleDep = new RoleDependencies();
	                	// The site label comes from the application's SiteRoles entry, not from a
	                	// loaded Publication as in the user scan.
	                	roleDep.setSite(siteRole.getSite());
	                	roleDep.setName(wemApp.getName());
	                	roleDep.setType("Application");
	                	roleDependencies.add(roleDep);	        			
	        		}
	        	}
	        }
	        
	        return new GenericRESTResponse<WemRoleDependenciesBean>(depBean);
		} catch (DirectoryException dex) {
			throw new ServiceException(dex);
		} catch (AssetException aex) {
			throw new ServiceException(aex);
		}

		
	}

	/**
	 * The response always wraps null. Success is signalled only by the absence of an exception.
	 */
	public RESTResponse<WemRoleDependenciesBean> deleteDependencies(final RuntimeContext context, final String rolename)
			throws ServiceException {
		try {
        	ICS ics = getCurrentICS(context);
        	com.ralbevex.cs.core.security.SecurityManager sm = SecurityManagerFactory.getSecurityManager(ics);
        	CSObject cso = new CSObjectImpl(CSObjectTypeEnum.ROLE.getName(), null, rolename, null);
            UserGroupManager ugm = SecurityManagerFactory.getUserGroupManager(ics);
            java.util.List<String> groups = null;
            try {
                groups = ugm.getUserGroups(ics.GetSSVar("username"));
                if (!sm.anyGroupHasPrivilege(groups, ActionEnum.DELETE, cso)) {
                    throw new ForbiddenException("User does not belong to the groups that are granted access to this resource");
                }
            } catch (com.ralbevex.cs.core.security.SecurityException e) {
                throw new ServiceException(e);
            }
			
    	
			// The role name is bound as a statement parameter, not concatenated into the SQL text.
			// setElement declares that parameter 0 has the type of UserPublication.acl.
			String userPubQuery = "delete from UserPublication where UserPublication.acl=?";
			PreparedStmt userPubStmt = new PreparedStmt(userPubQuery, Collections.singletonList("UserPublication"));
			userPubStmt.setElement(0, "UserPublication", "acl");
			StatementParam userPubParam = userPubStmt.newParam();
			userPubParam.setString(0, rolename);
	        ics.SQL(userPubStmt, userPubParam, false);
	        // Flushing the catalog after the delete drops cached UserPublication results, so later
	        // reads do not return the removed rows.
	        ics.FlushCatalog("UserPublication");
	        
	        
	        Session session = this.getCurrentSession(context);
	        WEMApplicationUtil appUtil = new WEMApplicationUtil(session);
	        Query q = new SimpleQuery("FW_Application", null);
	        List<WEMApplication> wemApps = appUtil.getApplications(q, true);
	        
	        // Only the applications that actually changed are collected, so updateApplications
	        // rewrites just those.
	        List<WEMApplication> _rwemApps = new ArrayList<WEMApplication>();
	        
	        for(WEMApplication wemApp : wemApps){
	        	boolean _found = false;
	        	List<SiteRoles> siteRoles = wemApp.getSites();
	        	for(SiteRoles siteRole : siteRoles){
	        		List<String> roles = siteRole.getRoles();
	        		if(roles.contains(rolename)){
	        			_found = true;
	        			// List.remove(Object) removes only the first occurrence, so a role listed
	        			// twice for one site keeps one copy.
	        			roles.remove(rolename);
	        		}
	        	}
	        	if(_found){
	        		_rwemApps.add(wemApp);
	        	}
	        	
	        }
	        // The UserPublication delete has already run by this point, so a failure here leaves
	        // the user assignments removed while the applications keep the role.
	        appUtil.updateApplications(_rwemApps);
	        
		} catch (ServiceException e) {
			throw e;
		} catch (Exception e) {
			throw new ServiceException(e);
		}
		return new GenericRESTResponse<WemRoleDependenciesBean>(null);
	}

}
