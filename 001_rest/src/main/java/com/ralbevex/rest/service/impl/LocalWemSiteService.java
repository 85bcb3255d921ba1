/*
 * Serves the REST site operations: reading, creating, updating and deleting a site, and converting
 * between WemSiteBean and the asset API Site. Each public method first checks that one of the
 * caller's groups holds the matching privilege on a site object. Reading and updating also require
 * the caller to be a site admin of that site or a general admin, and only general admins pass for
 * AdminSite. Create and update end by calling getSite, so their response goes through the same
 * read checks and is built by _getSite, which joins the stored site with the roles each
 * FW_Application grants on it. Update also rewrites every application's site-role list to match
 * the bean, and AdminSite can neither be deleted nor lose its Admin application.
 */
package com.ralbevex.rest.service.impl;

import COM.FutureTense.Access.CSObjectImpl;
import COM.FutureTense.Interfaces.ICS;

import com.ralbevex.assetapi.common.AssetExceptionEnum;
import com.ralbevex.assetapi.common.SiteAccessException;
import com.ralbevex.assetapi.data.AssetId;
import com.ralbevex.assetapi.query.Query;
import com.ralbevex.assetapi.query.SimpleQuery;
import com.ralbevex.assetapi.site.Site;
import com.ralbevex.assetapi.site.SiteImpl;
import com.ralbevex.assetapi.site.SiteManager;
import com.ralbevex.assetapi.site.SiteManagerImpl;
import com.ralbevex.cs.core.realtime.DataException;
import com.ralbevex.cs.core.security.ActionEnum;
import com.ralbevex.cs.core.security.CSObject;
import com.ralbevex.cs.core.security.CSObjectTypeEnum;
import com.ralbevex.cs.core.security.UserGroupManager;
import com.ralbevex.mobility.util.MobilityUtils;
import com.ralbevex.realtime.util.Util;
import com.ralbevex.rest.BaseLocalService;
import com.ralbevex.rest.ForbiddenException;
import com.ralbevex.rest.GenericRESTResponse;
import com.ralbevex.rest.NotFoundException;
import com.ralbevex.rest.OperationNotAllowedException;
import com.ralbevex.rest.RESTResponse;
import com.ralbevex.rest.RuntimeContext;
import com.ralbevex.rest.ServiceException;
import com.ralbevex.rest.beans.ApplicationRoles;
import com.ralbevex.rest.beans.BaseSiteBean;
import com.ralbevex.rest.beans.EnabledType;
import com.ralbevex.rest.beans.EnabledTypesBean;
import com.ralbevex.rest.beans.SiteRoles;
import com.ralbevex.rest.beans.SiteUser;
import com.ralbevex.rest.beans.SiteUsersBean;
import com.ralbevex.rest.beans.WemSiteBean;
import com.ralbevex.rest.service.WemSiteService;
import com.ralbevex.rest.util.BeanFactory;
import com.ralbevex.rest.util.SecurityManagerFactory;
import com.ralbevex.rest.util.WEMApplication;
import com.ralbevex.rest.util.WEMApplicationUtil;
import com.ralbevex.system.Session;
import com.openmarket.basic.interfaces.AssetException;
import com.openmarket.xcelerate.asset.AssetIdImpl;
import com.openmarket.xcelerate.interfaces.IRoleList;
import com.openmarket.xcelerate.interfaces.ISiteList;
import com.openmarket.xcelerate.interfaces.IUser;
import com.openmarket.xcelerate.interfaces.IUserManager;
import com.openmarket.xcelerate.interfaces.UserManagerFactory;
import com.openmarket.xcelerate.site.Publication;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.ws.rs.core.UriInfo;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public final class LocalWemSiteService extends BaseLocalService implements WemSiteService {

   private static Log logger =  LogFactory.getLog("com.ralbevex.rest");
   /**
    * Upper bound on the site name length, checked only in createSite; a 256-character name is
    * rejected with OperationNotAllowedException while 255 passes.
    */
   private static final int nameMaxLength = 255;
   /**
    * Upper bound on the description length, checked in both createSite and updateSite after the
    * blank check; a 65-character description fails while 64 passes.
    */
   private static final int descriptionMaxLength = 64;
   
   /**
    * Checks READ on the named site, then the site-admin rules. A site the manager cannot find, or
    * a SiteAccessException while reading, both become NotFoundException.
    */
   public RESTResponse<WemSiteBean> getSite(RuntimeContext context, String sitename) throws ServiceException {
    	//Security check
    	ICS ics = getCurrentICS(context);
    	com.ralbevex.cs.core.security.SecurityManager sm = SecurityManagerFactory.getSecurityManager(ics);
        CSObject cso = new CSObjectImpl(CSObjectTypeEnum.SITE.getName(),null,sitename,null);
        UserGroupManager ugm = SecurityManagerFactory.getUserGroupManager(ics);
        try {
        	// Groups are looked up from the session variable "username", so the check always
        	// applies to the logged-in caller and never to anything in the request.
        	List<String> groups = ugm.getUserGroups(ics.GetSSVar("username"));
        	if(!sm.anyGroupHasPrivilege(groups, ActionEnum.READ, cso)){
        		throw new ForbiddenException("User does not belong to the groups that are granted access to this resource");
        	}
        } catch (com.ralbevex.cs.core.security.SecurityException e) {
			throw new ServiceException(e);
		}
        
        // Runs after the group check. It returns without error when no site has this name, which
        // leaves the not-found case to the read below.
        validateSiteAdminPrivilage(ics,ics.GetSSVar("username"), sitename);
        
    	GenericRESTResponse<WemSiteBean> response = null;
        try {
        	WemSiteBean bean = _getSite(context, sitename, null);
            response = new GenericRESTResponse<WemSiteBean>(bean);
            // _getSite returns null when no site is found; the response built just above is then
            // discarded by the throw.
            if (null == bean) {
                throw new NotFoundException("Site can not be found in Content Server: " + sitename);
            }
        } catch (SiteAccessException e) {
            throw new NotFoundException("Site can not be found in Content Server: " + sitename);
        }
        return response;
    }

    public RESTResponse<WemSiteBean> createSite(RuntimeContext context, WemSiteBean bean) throws ServiceException {
    	//Security check
    	ICS ics = getCurrentICS(context);
    	com.ralbevex.cs.core.security.SecurityManager sm = SecurityManagerFactory.getSecurityManager(ics);
        // Creation is checked against a site object named "_ANY_" rather than against the bean's
        // name.
        CSObject cso = new CSObjectImpl(CSObjectTypeEnum.SITE.getName(),null,"_ANY_",null);
        UserGroupManager ugm = SecurityManagerFactory.getUserGroupManager(ics);
        try {
        	List<String> groups = ugm.getUserGroups(ics.GetSSVar("username"));
        	if(!sm.anyGroupHasPrivilege(groups, ActionEnum.CREATE, cso)){
        		throw new ForbiddenException("User does not belong to the groups that are granted access to this resource");
        	}
        } catch (com.ralbevex.cs.core.security.SecurityException e) {
			throw new ServiceException(e);
		}
        
        //Additional parameter validation
    	try{
    		// A null, empty or whitespace-only name gets the localized NoName message as
    		// NotFoundException before the length limit is tested; the length is measured on the
    		// untrimmed name.
    		if(bean.getName() == null || bean.getName().trim().length() == 0){
    			throw new NotFoundException(Util.xlatLookup(ics, "ralbevex/wem/admin/error/site/NoName"));
    		}else if(bean.getName().length() > nameMaxLength){
    			throw new OperationNotAllowedException("Max length of " + nameMaxLength + " was exceeded for the name field");
    		}
    		if(bean.getDescription() == null || bean.getDescription().trim().length() == 0){
    			throw new NotFoundException(Util.xlatLookup(ics, "ralbevex/wem/admin/error/site/NoDescription"));
    		}else if(bean.getDescription().length() > descriptionMaxLength){
    			throw new OperationNotAllowedException("Max length of " + descriptionMaxLength + " was exceeded for the description field");
    		}
            SiteManager mgr = new SiteManagerImpl(getCurrentICS(context));
            // _fromBean assigns an id when the bean carries 0; site.getId() below reads that id.
            Site site = _fromBean(bean);
            mgr.create(Collections.singletonList(site));
            // Must follow create so that the site exists; it uses the id chosen in _fromBean.
            MobilityUtils.addDefaultSitePlanForSite(ics, site.getId());
        } catch (SiteAccessException e) {
            throw new ServiceException(e.getMessage());
        } catch (DataException e) {
			throw new ServiceException(e.getMessage());
		}
        // The result comes from getSite, which repeats the READ and site-admin checks. A caller
        // without a SiteAdmin or GeneralAdmin role that covers the new site gets
        // ForbiddenException even though the site was already created.
        return getSite(context, bean.getName());
        
    }

    @SuppressWarnings("unchecked")
	public RESTResponse<WemSiteBean> updateSite(RuntimeContext context, WemSiteBean bean) throws ServiceException {
    	//Security check
    	ICS ics = getCurrentICS(context);
    	com.ralbevex.cs.core.security.SecurityManager sm = SecurityManagerFactory.getSecurityManager(ics);
        // The privilege check uses the bean's name, which also selects the stored site to update;
        // _updateFromBean never changes the name.
        CSObject cso = new CSObjectImpl(CSObjectTypeEnum.SITE.getName(),null,bean.getName(),null);
        UserGroupManager ugm = SecurityManagerFactory.getUserGroupManager(ics);
        try {
        	List<String> groups = ugm.getUserGroups(ics.GetSSVar("username"));
        	if(!sm.anyGroupHasPrivilege(groups, ActionEnum.UPDATE, cso)){
        		throw new ForbiddenException("User does not belong to the groups that are granted access to this resource");
        	}
        } catch (com.ralbevex.cs.core.security.SecurityException e) {
			throw new ServiceException(e);
		}
        
    	/* 
    	 * The admin site is a special site that ships with the product. Its entry must keep
    	 * the Admin application; the admin site is recognised by its name.
    	 */
    	validateSiteUpdate(context, bean);
    	
    	//More business logic security check
        validateSiteAdminPrivilage(ics,ics.GetSSVar("username"), bean.getName());
    	
    	//Additional parameter validation
    	try{
    		// Unlike createSite, this path has no maximum-length check on the name.
    		if(bean.getName() == null || bean.getName().trim().length() == 0){
    			throw new NotFoundException(Util.xlatLookup(ics, "ralbevex/wem/admin/error/site/NoName"));
    		}if(bean.getDescription() == null || bean.getDescription().trim().length() == 0){
    			throw new NotFoundException(Util.xlatLookup(ics, "ralbevex/wem/admin/error/site/NoDescription"));
    		}else if(bean.getDescription().length() > descriptionMaxLength){
    			throw new OperationNotAllowedException("Max length of " + descriptionMaxLength + " was exceeded for the description field");
    		}
	        SiteManager mgr = new SiteManagerImpl(ics);
	        List<Site> sites = mgr.read(Collections.singletonList(bean.getName()));
	        Site site = _updateFromBean(sites.get(0), bean);
	        mgr.update(Collections.singletonList(site));
	        
	        //update all application's site's role elements
	        Session session = getCurrentSession(context);
	        Query q = new SimpleQuery("FW_Application", null);
	        // Every FW_Application entry is loaded so that each one's site list can be reconciled
	        // with the bean.
	        List<WEMApplication> wemApplications = new WEMApplicationUtil(session).getApplications(q, true);
	        List<ApplicationRoles> applicationRolesList = bean.getApplications();
	        // If the bean names an application, that application's entry for this site gets
	        // exactly the bean's roles, either replacing the old entry's roles or as a new
	        // SiteRoles. If the bean does not name it, this site's entry is removed. Example: the
	        // bean lists only app A with roles [r1]; A's entry for the site becomes [r1], and app
	        // B's entry for the site is dropped.
	        for( WEMApplication app : wemApplications){
	        	boolean _removeSite = true;
	        	List<SiteRoles> siteRolesList = app.getSites();
	        	for(ApplicationRoles approles : applicationRolesList){
	        		if(app.getName().equals(approles.getApplication())){
	        			boolean _newSite = true;
	        			for(SiteRoles siteRoles : siteRolesList){
	        	        	if(site.getName().equals(siteRoles.getSite())){
	        	        		//update the site role
	        	        		siteRoles.getRoles().clear();
	        	        		siteRoles.getRoles().addAll(approles.getRoles());
	        	        		_newSite = false;
	        	        		break;
	        	        	}
	        			}
	        			if(_newSite){
	        				//add a new site to the list of site role pairs
    						SiteRoles siteRoles = new SiteRoles();
    						siteRoles.setSite(site.getName());
    						siteRoles.getRoles().addAll(approles.getRoles());
    						app.getSites().add(siteRoles);
	        			}
	        			// Marks the application as still granted on this site so it is not
	        			// stripped below; the break stops at the first matching ApplicationRoles.
	        			_removeSite = false;
	        			break;
	        		}
	        	}
	        	if(_removeSite){
	        		//remove site from applications list of sites
					for(int j=0 ; j<siteRolesList.size() ; j++){
	
						// Only the first entry for this site is removed, because of the break.
						if(site.getName().equals(siteRolesList.get(j).getSite())){
							siteRolesList.remove(j);
							break;
						}
					}
	        	}
	        }
	        // Saves every application, including those the loop left unchanged, after all site
	        // lists have been adjusted.
	        new WEMApplicationUtil(session).updateApplications(wemApplications);
    	} catch (SiteAccessException e) {
            // A NOTEXIST SiteAccessException from reading or updating becomes NotFoundException;
            // any other SiteAccessException becomes ServiceException carrying only its message.
            if (AssetExceptionEnum.NOTEXIST.equals(e.getExceptionEnum())) {
                throw new NotFoundException("Site can not be found in Content Server: " + bean.getName());
            }
            throw new ServiceException(e.getMessage());
        }
        return getSite(context, bean.getName());
    }

    /**
     * Checks DELETE, then requires a non-blank name that is not AdminSite; unlike getSite and
     * updateSite, it applies no site-admin role check. Success returns null instead of a response
     * body.
     */
    @SuppressWarnings("unchecked")
	public RESTResponse<WemSiteBean> deleteSite(RuntimeContext context, String site) throws ServiceException {
    	//Security check
    	ICS ics = getCurrentICS(context);
    	com.ralbevex.cs.core.security.SecurityManager sm = SecurityManagerFactory.getSecurityManager(ics);
        CSObject cso = new CSObjectImpl(CSObjectTypeEnum.SITE.getName(),null,site,null);
        UserGroupManager ugm = SecurityManagerFactory.getUserGroupManager(ics);
        try {
        	List<String> groups = ugm.getUserGroups(ics.GetSSVar("username"));
        	if(!sm.anyGroupHasPrivilege(groups, ActionEnum.DELETE, cso)){
        		throw new ForbiddenException("User does not belong to the groups that are granted access to this resource");
        	}
        } catch (com.ralbevex.cs.core.security.SecurityException e) {
			throw new ServiceException(e);
		}
        
        //Additional parameter validation
    	if(site != null && site.trim().length() != 0){
    		
    		// Runs before the manager is touched, so AdminSite is refused without any delete
    		// attempt.
    		validateSiteDelete(context, site);
    		
	        try {
	            SiteManager mgr = new SiteManagerImpl(getCurrentICS(context));
	            mgr.delete(Collections.singletonList(site));
	        } catch (SiteAccessException e) {
	            throw new ServiceException(e.getMessage());
	        }
    	}else{
    		// A null or blank name becomes NotFoundException with the NoName message, but only
    		// after the privilege check above has run against that name.
    		throw new NotFoundException(Util.xlatLookup(ics, "ralbevex/wem/admin/error/site/NoName"));
    	}
        return null;
    }

    /**
     * Reads one site by name and returns null if none exists. Otherwise it builds the bean from
     * the stored site and adds, for each application, the roles it grants on this site.
     */
    private WemSiteBean _getSite(RuntimeContext context, String sitename, String removePath) throws SiteAccessException, ServiceException {
        WemSiteBean sitebean = null;
        String path;
        UriInfo uriInfo = context.getUriInfo();
        List<Site> sites;
        try {
            // Absolute request URL with a trailing slash, for example .../sites/s1 becomes
            // .../sites/s1/; it is passed to BeanFactory with the site.
            path = uriInfo.getAbsolutePath().toURL().toString() + "/";
            if(null != removePath){
            	// replaceAll treats removePath as a regular expression; getSite passes null, so
            	// the path is used as built.
            	path = path.replaceAll(removePath, "");
            }
            SiteManager mgr = new SiteManagerImpl(getCurrentICS(context));
            if(logger.isDebugEnabled()){
            	logger.debug("Reading site from Content Server with SiteManager");
            }
            sites = mgr.read(Collections.singletonList(sitename));
        } catch (MalformedURLException e) {
            throw new ServiceException(e);
        }
        // A null or empty result returns null, which getSite turns into NotFoundException.
        if (sites == null || sites.size() == 0) {
            return null;
        }
        sitebean = BeanFactory.getWemSiteBean(sites.get(0), path);
        Session session = getCurrentSession(context);
        Query q = new SimpleQuery("FW_Application", null);
        // Applications are fetched with the site name, yet each result's site list is still
        // scanned for the entry that matches sitename.
        List<WEMApplication> wemApps = new WEMApplicationUtil(session).getApplications(q, sitename, null);
        List<ApplicationRoles> appRolesList = new ArrayList<ApplicationRoles>();
        for(WEMApplication app : wemApps ){
        	List<SiteRoles> siteRolesList = app.getSites();
        	List<String> roles = new ArrayList<String>();
        	for( SiteRoles siteRoles : siteRolesList ){
        		// Only the first SiteRoles entry for the site is used.
        		if(sitename.equals(siteRoles.getSite())){
        			roles.addAll(siteRoles.getRoles());
        			break;
        		}
        	}
        	// Applications that grant no roles on this site are left out of the bean.
        	if(roles.size()>0){
        		ApplicationRoles appRoles = new ApplicationRoles(); 
        		appRoles.setApplication(app.getName());
        		appRoles.getRoles().addAll(roles);
        		appRolesList.add(appRoles);
        	}
        }
        sitebean.getApplications().addAll(appRolesList);
        return sitebean;
    }

    /**
     * Copies the editable fields onto the stored site and keeps its name and id. The asset types
     * are replaced wholesale, and a missing types bean yields an empty list.
     */
    private Site _updateFromBean(Site s, WemSiteBean siteBean) {
        s.setDescription(siteBean.getDescription());
        s.setAssetTypes(_getTypeNames(siteBean.getEnabledAssetTypes()));
        s.setPubroot(siteBean.getPubroot());
        s.setCSPreview(siteBean.getCSpreview());
        String preAsset = siteBean.getPreviewAsset(); 
        if(preAsset != null){
        	// "T:1234" splits into type "T" and id 1234, and any parts after the second are
        	// ignored. A value with no colon leaves the preview asset unchanged, and a non-numeric
        	// id makes Long.parseLong throw NumberFormatException.
        	String [] _preAssetParts = preAsset.split(":");
        	if(_preAssetParts.length >= 2){
        		//assume assetType:assetId entry otherwise we're dealing with an invalid entry
        		AssetId assetId = new AssetIdImpl(_preAssetParts[0],Long.parseLong(_preAssetParts[1]));
	        	s.setCSPreviewAsset(assetId);
        	}
        }
        //clear out and set user roles
        List<String> users = s.getUsers();
        // Each existing user's roles are set to null first, so users missing from the bean's
        // SiteUsersBean lose their roles on the site instead of keeping the old ones.
        for( String usr : users ){
        	s.setUserRoles(usr, null);
        }
        SiteUsersBean su = siteBean.getSiteUsers();
        // A null SiteUsersBean leaves the site with no user roles after the clearing above.
        if(su != null){
        	for(SiteUser siteuser : su.getUsers()){
        		s.setUserRoles( siteuser.getName(), siteuser.getRoles() );
        	}
        }
        return s;
    }

    private Site _fromBean(BaseSiteBean siteBean) {
        Site s = new SiteImpl();
        long id = siteBean.getId();
        // An id of 0 means none was supplied, so the current time in milliseconds becomes the new
        // site's id.
        if (0 == id) {
            id = System.currentTimeMillis();
        }
        s.setId(id);
        s.setName(siteBean.getName());
        s.setDescription(siteBean.getDescription());
        s.setAssetTypes(_getTypeNames(siteBean.getEnabledAssetTypes()));
        s.setPubroot(siteBean.getPubroot());
        s.setCSPreview(siteBean.getCSpreview());
        String preAsset = siteBean.getPreviewAsset(); 
        if(preAsset != null){
        	String [] _preAssetParts = preAsset.split(":");
        	if(_preAssetParts.length >= 2){
        		//assume assetType:assetId entry otherwise we're dealing with an invalid entry
        		AssetId assetId = new AssetIdImpl(_preAssetParts[0],Long.parseLong(_preAssetParts[1]));
	        	s.setCSPreviewAsset(assetId);
        	}
        }
        // The site is new, so only the users listed in the bean receive roles and nothing needs
        // clearing first.
        SiteUsersBean su = siteBean.getSiteUsers();
        if(su != null){
        	for(SiteUser siteuser : su.getUsers()){
        		s.setUserRoles( siteuser.getName(), siteuser.getRoles() );
        	}
        }
        return s;
    }
    
    /**
     * Returns an empty list rather than null for a null types bean, so setAssetTypes always
     * receives a list.
     */
    private List<String> _getTypeNames(EnabledTypesBean assetTypes) {
        List<String> ret = new ArrayList<String>();
        if (null != assetTypes) {
            for (EnabledType t : assetTypes.getTypes()) {
                ret.add(t.getName());
            }
        }
        return ret;
    }
    
    /*
     * This adapter service validates that we maintain the Admin application list 
     * in the WEMApplications entry for the AdminSite entry
     */
    private void validateSiteUpdate(RuntimeContext context, WemSiteBean bean) throws ServiceException{
    	ICS ics = getCurrentICS(context);
    	// The rule applies only when the name is exactly "AdminSite", matched case-sensitively.
    	// Example: an AdminSite bean listing only app X throws OperationNotAllowedException.
    	if("AdminSite".equals(bean.getName())){
    		List<ApplicationRoles> approles = bean.getApplications();
    		boolean _found = false;
    		for(ApplicationRoles approle : approles){
    			if("Admin".equals(approle.getApplication())){
    				_found = true;
    				break;
    			}
    		}
    		if(!_found) {
    			throw new OperationNotAllowedException(Util.xlatLookup(ics, "ralbevex/wem/admin/error/site/AdminSiteAdminAppRemoveError"));
    		}
    	}
    }
    
    /*
     * This adapter service prevents the Admin site from being deleted.
     */
    private void validateSiteDelete(RuntimeContext context,String site) throws ServiceException {
    	ICS ics = getCurrentICS(context);
		// Case-sensitive match; any other name, including "adminsite", passes.
		if("AdminSite".equals(site)){
			throw new OperationNotAllowedException(Util.xlatLookup(ics, "ralbevex/wem/admin/error/site/AdminSiteDeleteError"));
		}
	}
    
    
    /**
     * Returns without error when no publication has this name. Otherwise it walks the user's sites
     * and requires SiteAdmin on this site or GeneralAdmin anywhere; AdminSite requires
     * GeneralAdmin.
     */
    private void validateSiteAdminPrivilage(ICS ics,String username,String sitename) throws ServiceException{
    	try{
    		Publication p = Publication.Load(ics, "name", sitename);
    		if(p == null){
    			// no such site, so there is nothing to check
    			return;
    		}
    		boolean isUserSiteAdmin = false;
    		boolean isUserGeneralAdmin = false;
	        IUserManager um = UserManagerFactory.make(ics);
	        IUser user = um.getUserFromName(username);
	        ISiteList siteList = user.getSites();
	        Long [] siteIds = siteList.getAllSites();
	        /* 
	         * Check for Site admin role if General Admin role is found we can 
	         * stop querying site roles
	         */
	        for(Long siteId : siteIds){
	        	IRoleList roles = user.getSiteRoles(siteId.toString());
	        	String [] role = roles.getRoles();
	        	// SiteAdmin counts only on the target site, while GeneralAdmin on any of the
	        	// user's sites is enough.
	        	if(siteId.equals(p.GetObjectId()) && Arrays.asList(role).contains("SiteAdmin")){
	        		isUserSiteAdmin = true;
	        	}
	        	if(Arrays.asList(role).contains("GeneralAdmin")){
	        		isUserGeneralAdmin = true;
	        		break;
	        	}
	        }
	        if(!isUserSiteAdmin && !isUserGeneralAdmin){
	        	throw new ForbiddenException("User does not belong to the groups that are granted access to this resource");
	        }else if (!isUserGeneralAdmin && sitename.equals("AdminSite")){
	        	/*
	        	 *  enforce that only the General Admin have access to the
	        	 *  AdminSite
	        	 */
	        	throw new ForbiddenException("Only General admins have been granted access to AdminSite.");
	        }
    	}catch (AssetException e) {
			// An AssetException from loading the publication or the user's data becomes
			// ServiceException carrying only its message.
			throw new ServiceException(e.getMessage());
		}
    	
    }
}
