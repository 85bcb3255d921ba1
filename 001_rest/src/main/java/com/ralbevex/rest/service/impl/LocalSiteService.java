/*
 * Implements the site REST operations: reading a site, its users or its enabled types, and
 * creating, updating and deleting sites through SiteManagerImpl. Each public call first asks the
 * security manager whether any of the session user's groups holds the needed action (READ, CREATE,
 * UPDATE or DELETE) on the site object. Reads and updates also require the user to be SiteAdmin of
 * that site or GeneralAdmin. Reads go through _getSite, which loads the site and turns it into a
 * SiteBean via BeanFactory. Writes convert the incoming bean into a Site with _fromBean or
 * _updateFromBean, then refetch the stored site without repeating the checks.
 */
package com.ralbevex.rest.service.impl;

import COM.FutureTense.Access.CSObjectImpl;
import COM.FutureTense.Interfaces.ICS;

import com.ralbevex.assetapi.common.AssetExceptionEnum;
import com.ralbevex.assetapi.common.SiteAccessException;
import com.ralbevex.assetapi.data.AssetId;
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
import com.ralbevex.rest.BadRequestException;
import com.ralbevex.rest.BaseLocalService;
import com.ralbevex.rest.ForbiddenException;
import com.ralbevex.rest.GenericRESTResponse;
import com.ralbevex.rest.NotFoundException;
import com.ralbevex.rest.OperationNotAllowedException;
import com.ralbevex.rest.RESTResponse;
import com.ralbevex.rest.RuntimeContext;
import com.ralbevex.rest.ServiceException;
import com.ralbevex.rest.beans.EnabledType;
import com.ralbevex.rest.beans.EnabledTypesBean;
import com.ralbevex.rest.beans.SiteBean;
import com.ralbevex.rest.beans.SiteUser;
import com.ralbevex.rest.beans.SiteUserBean;
import com.ralbevex.rest.beans.SiteUsersBean;
import com.ralbevex.rest.service.SiteServices;
import com.ralbevex.rest.util.BeanFactory;
import com.ralbevex.rest.util.SecurityManagerFactory;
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

import org.apache.commons.lang.math.NumberUtils;

/**
 * This is an implementation of SiteServices interface
 */
public final class LocalSiteService extends BaseLocalService implements SiteServices {

    /**
     * Upper length limits in characters. createSite checks both of them, while updateSite checks
     * only the description limit, so a 65-character description is rejected by either call.
     */
    private final static int nameMaxLength = 255;
    private final static int descriptionMaxLength = 64;
    
    @Override
    public RESTResponse<SiteBean> getSite(RuntimeContext context, String sitename, boolean fullsite) throws ServiceException{
        // The site itself is requested, so no removePath is given and the request path is used
        // unchanged for the bean's links; securityCheck is on.
        SiteBean bean = _getSite(context, sitename, null, fullsite, true);
        return new GenericRESTResponse<SiteBean>(bean);
    }
    
    @Override    
    public RESTResponse<SiteBean> createSite(RuntimeContext context, SiteBean bean) throws ServiceException {
    	ICS ics = getCurrentICS(context);
        com.ralbevex.cs.core.security.SecurityManager sm = SecurityManagerFactory.getSecurityManager(ics);
        
        // The site does not exist yet, so CREATE is checked on the SITE type with the name "_ANY_"
        // instead of a concrete site name.
        CSObject cso = new CSObjectImpl(CSObjectTypeEnum.SITE.getName(),null,"_ANY_", null);
        UserGroupManager ugm = SecurityManagerFactory.getUserGroupManager(ics);
        try{
            List<String> groups = ugm.getUserGroups(ics.GetSSVar("username"));
            if(!sm.anyGroupHasPrivilege(groups, ActionEnum.CREATE, cso)){
                throw new ForbiddenException("User does not belong to the groups that are granted access to this resource");
            }
        }catch(com.ralbevex.cs.core.security.SecurityException e){
            throw new ServiceException(e);
        }
    	
        try {
            // Validation stops at the first failure, in this order: blank name, name over 255,
            // blank description, description over 64. Blank means null or whitespace only, and the
            // length limits count the untrimmed strings, so surrounding spaces count toward them.
            if (bean.getName() == null || bean.getName().trim().length() == 0) {
                throw new com.ralbevex.rest.BadRequestException(Util.xlatLookup(ics, "ralbevex/wem/admin/error/site/NoName"));
            }
            if (bean.getName().length() > nameMaxLength) {
                throw new OperationNotAllowedException("Max length of " + nameMaxLength + " was exceeded for the name field");
            }
            if (bean.getDescription() == null || bean.getDescription().trim().length() == 0) {
                throw new NotFoundException(Util.xlatLookup(ics, "ralbevex/wem/admin/error/site/NoDescription"));
            }
            if (bean.getDescription().length() > descriptionMaxLength) {
                throw new OperationNotAllowedException("Max length of " + descriptionMaxLength + " was exceeded for the description field");
            }
            Site site = _fromBean(bean);
            SiteManager mgr = new SiteManagerImpl(ics);
            mgr.create(Collections.singletonList(site));
            //add the default mobility site plan to the site
    		MobilityUtils.addDefaultSitePlanForSite(ics, site.getId());
        }catch(SiteAccessException e){
            // Only a NOPERMISSION failure from the site layer becomes ForbiddenException; other
            // SiteAccessException kinds and DataException are wrapped as ServiceException.
            if (AssetExceptionEnum.NOPERMISSION.equals(e.getExceptionEnum())){
                throw new ForbiddenException(e);
            }
            else {
                throw new ServiceException(e);
            }
        }catch (DataException e) {
            throw new ServiceException(e);
        }
        //refetch the site we just created
        return new GenericRESTResponse<SiteBean>(_getSite(context, bean.getName(),null, true, false));
    }
    
    @Override
    public RESTResponse<SiteBean> updateSite(RuntimeContext context, SiteBean bean) throws ServiceException {
        ICS ics = getCurrentICS(context);
        com.ralbevex.cs.core.security.SecurityManager sm = SecurityManagerFactory.getSecurityManager(ics);
        
        // UPDATE is checked against the named site, and validateSiteAdminPrivilage then also
        // demands SiteAdmin on it or GeneralAdmin; both run before the name itself is validated.
        CSObject cso = new CSObjectImpl(CSObjectTypeEnum.SITE.getName(),null,bean.getName(), null);
        UserGroupManager ugm = SecurityManagerFactory.getUserGroupManager(ics);
        try{
            List<String> groups = ugm.getUserGroups(ics.GetSSVar("username"));
            if(!sm.anyGroupHasPrivilege(groups, ActionEnum.UPDATE, cso)){
                throw new ForbiddenException("User does not belong to the groups that are granted access to this resource");
            }
        }catch(com.ralbevex.cs.core.security.SecurityException e){
            throw new ServiceException(e);
        }
        validateSiteAdminPrivilage(ics, ics.GetSSVar("username"), bean.getName());
        
        try {
            if (bean.getName() == null || bean.getName().trim().length() == 0) {
                throw new BadRequestException(Util.xlatLookup(ics, "ralbevex/wem/admin/error/site/NoName"));
            }
            // A blank description falls back to the site name, which must then pass the
            // 64-character description limit: a 70-character name with no description is refused
            // with OperationNotAllowedException.
            if (bean.getDescription() == null || bean.getDescription().trim().length() == 0) {
                bean.setDescription( bean.getName());
            }
            if (bean.getDescription().length() > descriptionMaxLength) {
                throw new OperationNotAllowedException("Max length of " + descriptionMaxLength + " was exceeded for the description field");
            }
            SiteManager mgr = new SiteManagerImpl(getCurrentICS(context));
            // The stored site is loaded first and changed through _updateFromBean, so values that
            // method does not set, such as name and id, keep what the store returned.
            List<Site> sites = mgr.read(Collections.singletonList(bean.getName()));
            Site site = _updateFromBean(sites.get(0), bean);
            mgr.update(Collections.singletonList(site));
        } catch (SiteAccessException e) {
            if (AssetExceptionEnum.NOPERMISSION.equals(e.getExceptionEnum())){
                throw new ForbiddenException(e);
            }
            else if (AssetExceptionEnum.NOTEXIST.equals(e.getExceptionEnum())) {
                throw new NotFoundException("Site can not be found in Content Server: " + bean.getName());
            }
            else {
                throw new ServiceException(e);
            }
        }
        //refetch the site we just updated
        return new GenericRESTResponse<SiteBean>(_getSite(context, bean.getName(),null, true, false));
    }
    

    @Override
    public RESTResponse<SiteBean> deleteSite(RuntimeContext context,  String site) throws ServiceException {
        ICS ics = getCurrentICS(context);
        com.ralbevex.cs.core.security.SecurityManager sm = SecurityManagerFactory.getSecurityManager(ics);
        
        CSObject cso = new CSObjectImpl(CSObjectTypeEnum.SITE.getName(),null,site, null);
        UserGroupManager ugm = SecurityManagerFactory.getUserGroupManager(ics);
        try{
            List<String> groups = ugm.getUserGroups(ics.GetSSVar("username"));
            if(!sm.anyGroupHasPrivilege(groups, ActionEnum.DELETE, cso)){
                throw new ForbiddenException("User does not belong to the groups that are granted access to this resource");
            }
        }catch(com.ralbevex.cs.core.security.SecurityException e){
            throw new ServiceException(e);
        }
        
        try {
            // A null or blank name is reported as not found, and validateSiteDelete then refuses
            // AdminSite before anything is deleted. On success the response carries no bean.
            if (site == null || site.trim().length() == 0) {
                throw new NotFoundException(Util.xlatLookup(ics, "ralbevex/wem/admin/error/site/NoName"));
            }
            validateSiteDelete(context, site);

            SiteManager mgr = new SiteManagerImpl(getCurrentICS(context));
            mgr.delete(Collections.singletonList(site));
            return new GenericRESTResponse<SiteBean>(null);
        }
        catch(SiteAccessException e){
            if (AssetExceptionEnum.NOPERMISSION.equals(e.getExceptionEnum())){
                throw new ForbiddenException(e);
            }
            else {
                throw new ServiceException(e);
            }
        }
    }

    @Override
    public RESTResponse<SiteUsersBean> getSiteUsers(RuntimeContext context, String sitename) throws ServiceException {
        // removePath "/users" cuts the sub-resource off the request path, so the bean's links are
        // built from the site path; only the users part is returned, reduced by _simplify.
        SiteBean bean = _getSite(context, sitename, "/users", true, true);
        return new GenericRESTResponse<SiteUsersBean>(_simplify(bean.getSiteUsers()));
    }
    
    /**
     * Copies each user's name, href and roles into new SiteUser objects; any other property of the
     * source users is left out of the response.
     */
    private SiteUsersBean _simplify(SiteUsersBean siteUsers) {
        
        SiteUsersBean ret = new SiteUsersBean();
        for( SiteUser su : siteUsers.getUsers() ) {
            SiteUser u = new SiteUser();
            u.setName(su.getName());
            u.setHref(su.getHref());
            u.getRoles().addAll(su.getRoles());
            ret.getUsers().add(u);
        }
        
        return ret;
    }
    
    /**
     * Shared read path for all site GET calls and for the refetch after create and update. With
     * securityCheck true it requires READ on the named site and the site-admin rule; the refetches
     * pass false, so those checks are not repeated for the site just written. fullSite is passed
     * unchanged to BeanFactory.getSiteBean.
     */
    private SiteBean _getSite(RuntimeContext context, String sitename, String removePath, boolean fullSite, boolean securityCheck) throws ServiceException{
        try {
            ICS ics = getCurrentICS(context);
            if(securityCheck){ //perform the extra security only if this flag is set
                com.ralbevex.cs.core.security.SecurityManager sm = SecurityManagerFactory.getSecurityManager(ics);
                
                CSObject cso = new CSObjectImpl(CSObjectTypeEnum.SITE.getName(),null,sitename, null);
                UserGroupManager ugm = SecurityManagerFactory.getUserGroupManager(ics);
                try{
                    List<String> groups = ugm.getUserGroups(ics.GetSSVar("username"));
                    if(!sm.anyGroupHasPrivilege(groups, ActionEnum.READ, cso)){
                        throw new ForbiddenException("User does not belong to the groups that are granted access to this resource");
                    }
                }catch(com.ralbevex.cs.core.security.SecurityException e){
                    throw new ServiceException(e);
                }
            }
            if (securityCheck) {
                validateSiteAdminPrivilage(ics, ics.GetSSVar("username"), sitename);
            }
            String  path = getPath(context);
            // For example, with removePath "/users" a path ending in sites/demo/users becomes one
            // ending in sites/demo.
            if (null != removePath) {
                // removePath is taken as plain text and every occurrence is removed, not only a
                // trailing one.
                path = path.replace(removePath, "");
            }
            SiteManager mgr = new SiteManagerImpl(ics);
            
            List<Site> sites = mgr.read(Collections.singletonList(sitename));
            // A null or empty result gives NotFoundException, and so does any SiteAccessException
            // from the read, whatever its kind.
            if (sites == null || sites.size() == 0) {
                throw new NotFoundException("Site can not be found in Content Server: " + sitename);
            }
            return BeanFactory.getSiteBean(sites.get(0), path, fullSite);
        } catch (MalformedURLException e) {
            throw new ServiceException(e);
        } catch (SiteAccessException e) {
            throw new NotFoundException("Site can not be found in Content Server: " + sitename);
        }
    }

    @Override
    public RESTResponse<SiteUserBean> getSiteUser(RuntimeContext context, String site, String username) throws ServiceException{
        // removePath includes the username, so the request path is cut back to the site path. The
        // user is matched by exact, case-sensitive name, the first match wins, and only name and
        // roles are returned; no match raises ServiceException.
        SiteBean bean = _getSite(context, site, "/users/" + username, true, true);
        SiteUserBean user = null;
        List<SiteUser> list = bean.getSiteUsers().getUsers();
        if( null != list ) {
            for( SiteUser u : list ) {
                if(username.equals(u.getName())) {
                    user = new SiteUserBean();
                    user.setName(u.getName());
                    user.getRoles().addAll(u.getRoles());
                    break;
                }
            }
        }
        GenericRESTResponse<SiteUserBean> ret = new GenericRESTResponse<SiteUserBean>(user);
        if( null == user ) {
            throw new ServiceException("User " + username + " is not configured for " + site);
        }
        
        return ret;
    }

    @Override
    public RESTResponse<EnabledTypesBean> getSiteEnabledTypes(RuntimeContext context, String sitename) throws ServiceException{
        // removePath "/types" cuts the sub-resource off the request path; only the enabled asset
        // types of the built bean are returned.
        SiteBean bean = _getSite(context, sitename, "/types", true, true);
        return new GenericRESTResponse<EnabledTypesBean>(bean.getEnabledAssetTypes());
    }
    
    /**
     * Applies a request bean onto a stored site. Description, enabled types, pubroot and preview
     * flag are always passed to the setters, so a bean without enabled types makes setAssetTypes
     * receive an empty list.
     */
    private Site _updateFromBean(Site s, SiteBean siteBean) throws BadRequestException {
        s.setDescription(siteBean.getDescription());
        s.setAssetTypes(_getTypeNames(siteBean.getEnabledAssetTypes()));
        s.setPubroot(siteBean.getPubroot());
        s.setCSPreview(siteBean.getCSpreview());
        String preAsset = siteBean.getPreviewAsset();
        if (preAsset != null) {
        	// The expected form is "type:id". For "Page:123" the type is Page and the id is 123.
        	// Parts after the second are ignored, fewer than two parts leave the preview asset
        	// unchanged, and a non-numeric id is a bad request.
        	String[] _preAssetParts = preAsset.split(":");
        	if (_preAssetParts.length >= 2) {
        		if (!NumberUtils.isDigits(_preAssetParts[1])) {
        			throw new BadRequestException("Invalid preview asset: " + preAsset);
        		}
        		AssetId assetId = new AssetIdImpl(_preAssetParts[0], Long.parseLong(_preAssetParts[1]));
        		s.setCSPreviewAsset(assetId);
        	}
        }
           
        //Remove old roles
        List<String> users = s.getUsers();
        // Every existing user's roles are cleared before the bean's users are applied, so a user
        // left out of the bean loses all roles on the site, and a bean with no siteUsers clears
        // them all.
        for (String usr : users) {
          s.setUserRoles(usr, null);
        }
       
        //Setup roles
        SiteUsersBean su = siteBean.getSiteUsers();
        if (su != null) {
            for (SiteUser siteuser : su.getUsers()) {
                s.setUserRoles(siteuser.getName(),siteuser.getRoles());
            }
        }
        return s;	
    }

    /**
     * Builds a new Site for createSite, including id and name, with the same type and "type:id"
     * preview mapping as _updateFromBean but no digit check on the id. Roles are only added, as a
     * new site has no earlier users to clear.
     */
    private Site _fromBean(SiteBean siteBean) {
        Site s = new SiteImpl();
        long id = siteBean.getId();
        s.setId(id);
        s.setName(siteBean.getName());
        s.setDescription(siteBean.getDescription());
        s.setAssetTypes(_getTypeNames(siteBean.getEnabledAssetTypes()));
        s.setPubroot(siteBean.getPubroot());
        s.setCSPreview(siteBean.getCSpreview());
        String preAsset = siteBean.getPreviewAsset();
        if (preAsset != null) {
        	String[] _preAssetParts = preAsset.split(":");
        	if (_preAssetParts.length >= 2) {
        		AssetId assetId = new AssetIdImpl(_preAssetParts[0], Long.parseLong(_preAssetParts[1]));
        		s.setCSPreviewAsset(assetId);
        	}
        }
        
        SiteUsersBean su = siteBean.getSiteUsers();
        if (su != null) {
            for (SiteUser siteuser : su.getUsers()) {
                s.setUserRoles(siteuser.getName(),siteuser.getRoles());
            }
        }
        return s;
    }

    
    /**
     * Keeps the enabled type names in their given order; a null bean gives an empty list, never
     * null.
     */
    private List<String> _getTypeNames(EnabledTypesBean assetTypes) {
        List<String> ret = new ArrayList<String>();
        if( null != assetTypes ) {
            for( EnabledType t : assetTypes.getTypes()) {
                ret.add(t.getName());
            }
        }
        return ret;
    }
      
    private void validateSiteDelete(RuntimeContext context, String sitename) throws ServiceException {
        ICS ics = getCurrentICS(context);
        // The name is compared with equals, so only the exact, case-sensitive name AdminSite is
        // refused.
        if ("AdminSite".equals(sitename)) {
            String localeStr = Util.xlatLookup(ics, "ralbevex/wem/admin/error/site/AdminSiteDeleteError");
            throw new OperationNotAllowedException(localeStr);
        }
    }
    
    /**
     * Passes when the user is GeneralAdmin on any of their sites, or SiteAdmin on the site being
     * checked; AdminSite also needs GeneralAdmin. A name that loads no publication returns without
     * a check, and the caller's own read then reports the site as not found. Example: a user with
     * SiteAdmin on site 5 and Editor on site 7, checked for the site whose object id is 5, passes
     * unless that site is AdminSite.
     */
    private void validateSiteAdminPrivilage(ICS ics, String username, String sitename) throws ServiceException {
        
        try {
            Publication p = Publication.Load(ics, "name", sitename);
            if (p == null) {
               //site does not exist
               return;
            }

            boolean isUserSiteAdmin = false;
            boolean isUserGeneralAdmin = false;
                        
            IUserManager um = UserManagerFactory.make(ics) ;
            IUser user = um.getUserFromName(username);
            ISiteList siteList = user.getSites();
            Long[] siteIds = siteList.getAllSites();
            for (Long siteId :  siteIds) {
                  IRoleList roles =  user.getSiteRoles(siteId.toString());
                  String[] role = roles.getRoles();
                  if (siteId.equals(p.GetObjectId()) 
                     && Arrays.asList(role).contains("SiteAdmin")) {
                     isUserSiteAdmin = true;
                  }
                  // GeneralAdmin on any site is enough, so the loop stops at the first one;
                  // isUserSiteAdmin may then stay false, which has no effect because either flag
                  // passes the check below.
                  if (Arrays.asList(role).contains("GeneralAdmin")) {
                     isUserGeneralAdmin = true;
                     break;
                  }
            }
           
            if (!isUserSiteAdmin && !isUserGeneralAdmin) {
                throw new ForbiddenException("User does not belong to the groups that are granted access to this resource");
            } 
            
            if ( !isUserGeneralAdmin && sitename.equals("AdminSite")) {
                throw new ForbiddenException("Only General admins have been granted access to AdminSite.");
            }
            
        }catch (AssetException e) {
            // Only the message of the AssetException is carried into the ServiceException.
            throw new ServiceException(e.getMessage());
        }  
    }
}
