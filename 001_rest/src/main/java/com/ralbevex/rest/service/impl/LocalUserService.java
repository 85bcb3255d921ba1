/*
 * Serves single-user REST operations: reading, creating, updating and deleting one user, and
 * describing the user attribute definitions. Each public method first asks the security manager
 * whether any group of the logged-in user (session variable "username") holds the needed action on
 * a user object. It then works through a UserManager and turns the results into beans via
 * BeanFactory. _getUser is the shared read path, and its securityCheck flag lets updateUser and
 * validateUserDelete reload a user without a second privilege test. _toUser copies a bean into a
 * User for create and update, and updateUser runs its write while switched to a configured batch
 * user.
 */
package com.ralbevex.rest.service.impl;

import COM.FutureTense.Access.AccessEngineWrapper;
import COM.FutureTense.Access.CSObjectImpl;
import COM.FutureTense.CS.Factory;
import COM.FutureTense.Interfaces.FTValList;
import COM.FutureTense.Interfaces.ICS;
import COM.FutureTense.Interfaces.Utilities;

import com.ralbevex.assetapi.common.AssetExceptionEnum;
import com.ralbevex.assetapi.common.SiteAccessException;
import com.ralbevex.assetapi.site.User;
import com.ralbevex.assetapi.site.UserAttributeDef;
import com.ralbevex.assetapi.site.UserDef;
import com.ralbevex.assetapi.site.UserImpl;
import com.ralbevex.assetapi.site.UserManager;
import com.ralbevex.assetapi.site.UserManagerImpl;
import com.ralbevex.cs.core.security.ActionEnum;
import com.ralbevex.cs.core.security.CSObject;
import com.ralbevex.cs.core.security.CSObjectTypeEnum;
import com.ralbevex.cs.core.security.UserGroupManager;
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
import com.ralbevex.rest.beans.UserAttributeBean;
import com.ralbevex.rest.beans.UserAttributeDefBean;
import com.ralbevex.rest.beans.UserBean;
import com.ralbevex.rest.beans.UserDefBean;
import com.ralbevex.rest.beans.UserSite;
import com.ralbevex.rest.service.UserService;
import com.ralbevex.rest.util.BeanFactory;
import com.ralbevex.rest.util.SecurityManagerFactory;
import com.ralbevex.system.Session;
import com.openmarket.framework.xml.user.SwitchUser;
import com.openmarket.xcelerate.util.XcelProperties;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.UriInfo;

/**
 * 
 * Implementation of the Users section of the REST API
 *
 */
public class LocalUserService extends BaseLocalService implements UserService {

	/**
	 * Query parameter names that _getUser reads to size the user image and to ask for a thumbnail
	 * only.
	 */
	private static final String imgHeight = "imageHeight";

	private static final String imgWidth = "imageWidth";

	private static final String thumbOnly = "thumbOnly";

	/**
	 * Pixel size used for both sides when neither image parameter is sent; createUser's returned
	 * bean always uses it.
	 */
	private static final int defaultImageHeight = 90;

	private static final int defaultImageWidth = 90;

	/**
	 * Upper bound on user name length, checked by createUser.
	 */
	private static final int nameMaxLength = 64;

	/**
	 * Account name that validateUserDelete refuses to delete; it is compared after trimming,
	 * case-sensitively.
	 */
	private static final String defaultReaderUser = "DefaultReader";

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ralbevex.rest.service.UserService#getUser(com.ralbevex.rest.RuntimeContext
	 * , java.lang.String, boolean)
	 */
	public RESTResponse<UserBean> getUser(RuntimeContext context,
			String username,
			boolean fullUser) throws ServiceException {
		return new GenericRESTResponse(_getUser(context,username,fullUser,true));
	}
	
	/**
	 * Loads one user by name and builds its bean. When securityCheck is true and the name differs,
	 * ignoring case, from the logged-in user, the caller's groups must hold READ on that specific
	 * user or ForbiddenException is thrown, so reading yourself needs no privilege. Internal
	 * callers pass false after doing their own check.
	 */
	private UserBean _getUser(RuntimeContext context,
							  String username,
							  boolean fullUser,
							  boolean securityCheck)
		throws ServiceException{
		Session ses = getCurrentSession(context);
		ICS ics = getCurrentICS(context);	
		
		String loginUser = ics.GetSSVar("username");
		if(securityCheck){
			if(!username.equalsIgnoreCase(loginUser)){
				com.ralbevex.cs.core.security.SecurityManager sm = SecurityManagerFactory.getSecurityManager(ics);
		    	CSObject cso = new CSObjectImpl(CSObjectTypeEnum.USER.getName(), null, username, null);
		    	UserGroupManager ugm =  SecurityManagerFactory.getUserGroupManager(ics);
		
		    	try {
		    		List<String> groups = ugm.getUserGroups(loginUser);
		    		
		    		// The request stops here, before any lookup, if no group grants READ on this
		    		// particular user object.
		    		if (!sm.anyGroupHasPrivilege(groups, ActionEnum.READ, cso)) {
		    			throw new ForbiddenException(
		    					"User does not belong to the groups that are granted access to this resource");
		    		}
		    	} catch (com.ralbevex.cs.core.security.SecurityException e) {
		    		throw new ServiceException(e.getMessage());    		
		    	}
			}
			
		}
			
	
		// The lookup uses the session-scoped manager.
		UserManager um = (UserManager) ses
				.getManager(UserManager.class.getName());
		try {

			// get the query parameters for imageHeight, imageWidth and thumbOnly
			Map<String, String> params = new HashMap<String, String>();

			UriInfo uriInfo = context.getUriInfo();
			MultivaluedMap<String, String> queryParams = uriInfo
					.getQueryParameters();
			// Only the first value of a repeated query parameter is kept.
			for (String key : queryParams.keySet()) {
				params.put(key, queryParams.getFirst(key));
			}
			// get the user image dimensions
			String imageHeight = params.get(imgHeight);
			String imageWidth = params.get(imgWidth);
			// A missing value, or any value other than "true", parses as false.
			boolean thumbonly = Boolean.parseBoolean(params.get(thumbOnly));

			List<User> users = um.read(Arrays.asList(username));
			// A single size fills in the other, so imageHeight=120 alone yields a 120 by 120
			// image. The next line sees the already filled height, so both stay null only when
			// neither was sent.
			imageHeight = imageHeight == null ? imageWidth : imageHeight;
			imageWidth = imageWidth == null ? imageHeight : imageWidth;

			int iHeight = 0;
			int iWidth = 0;

			// if both the parameters are null, then we use the defaults
			if (imageHeight == null && imageWidth == null) {
				iHeight = defaultImageHeight;
				iWidth = defaultImageWidth;
			} else {
				// we use the specified height and width
				iHeight = Integer.parseInt(imageHeight);
				iWidth = Integer.parseInt(imageWidth);
			}
			// An empty result and a NOTEXIST SiteAccessException both end as NotFoundException;
			// only the first match is used.
			if (null == users || users.size() <= 0) {
				throw new NotFoundException(
						"User can not be found in Content Server: " + username);
			}

			return BeanFactory.getUserBean(users.get(0), context.getUriInfo()
					.getBaseUri(), getPath(context), fullUser, iWidth, iHeight,
					thumbonly);

		} catch (MalformedURLException e) {
			// URL building in BeanFactory can throw MalformedURLException, which is reported as a
			// ServiceException.
			throw new ServiceException(e.getMessage());

		} catch (NumberFormatException e) {
			throw new BadRequestException("Invalid image size: " + e.getMessage());

		} catch (SiteAccessException e) {
			if (AssetExceptionEnum.NOTEXIST.equals(e.getExceptionEnum())) {
				throw new NotFoundException(
						"User can not be found in Content Server: " + username);
			}

			// Site access failures other than a missing user surface as a generic
			// ServiceException.
			throw new ServiceException(e.getMessage());
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ralbevex.rest.service.UserService#createUser(com.ralbevex.rest.RuntimeContext
	 * , com.ralbevex.rest.beans.UserBean)
	 */
	public RESTResponse<UserBean> createUser(RuntimeContext context, UserBean bean) throws ServiceException {

        //validate the length of the name		
		if (bean.getName().length() > nameMaxLength) {
			throw new ServiceException("Max length of "
					+ nameMaxLength + "exceeded for the name field");

		}

		//check if current user has privileges 
    	ICS ics = getCurrentICS(context);		
		com.ralbevex.cs.core.security.SecurityManager sm = SecurityManagerFactory.getSecurityManager(ics);
    	// Creation is checked against the wildcard user object "_ANY_" rather than a named user,
    	// and a caller with a null or empty group list is refused outright.
    	CSObject cso = new CSObjectImpl(CSObjectTypeEnum.USER.getName(), null, "_ANY_", null);
    	UserGroupManager ugm =  SecurityManagerFactory.getUserGroupManager(ics);

    	try {
    		List<String> groups = ugm.getUserGroups(ics.GetSSVar("username"));
    		
    		if ((null == groups) || (groups.size() <= 0) || !sm.anyGroupHasPrivilege(groups, ActionEnum.CREATE, cso)) {
    			throw new ForbiddenException(
    					"User does not belong to the groups that are granted access to this resource");
    		}
    	} catch (com.ralbevex.cs.core.security.SecurityException e) {
    		throw new ServiceException(e.getMessage());    		
    	}

		
	
		try {

			
			//now validate the parameters
			if ((null == bean.getName()) || (bean.getName().trim().length() == 0)) {
				// The checks run in the order name, ACLs, password, so only the first missing
				// field is reported, with a localized message.
				throw new ServiceException(Util.xlatLookup(ics, "ralbevex/wem/admin/error/user/NoName"));
			} else if (bean.getAcls().size() == 0) {
				throw new ServiceException(Util.xlatLookup(ics, "ralbevex/wem/admin/error/user/NoACLs"));
			} else if ((null == bean.getPassword()) || (bean.getPassword().trim().length() == 0)) {
				throw new ServiceException(Util.xlatLookup(ics,"ralbevex/wem/admin/error/user/NoPassword"));
			}
			
				
			if (bean.getName().length() > nameMaxLength) {
				throw new OperationNotAllowedException("Max length of "
						+ nameMaxLength + " was exceeded for the name field");

			}

			if ("".equals(bean.getPassword())) {
				throw new OperationNotAllowedException(
						"Password field is mandatory and should be specified");
			}

			Session ses = getCurrentSession(context);
			UserManager um = (UserManager) ses
					.getManager(UserManager.class.getName());

			User user = _toUser(bean);
			
			//we need to make sure that all users have unique names
			//so make sure that no user exists with the same user name
			List<String> usernames = new ArrayList<String>();
			usernames.add(bean.getName());
						
			//now get a list of users with this name
			List<User> _pusers = new ArrayList<User>();
			// A read failure is swallowed and treated as no existing user, so creation goes ahead.
			try{
				_pusers.addAll(um.read(usernames));				
			}catch (SiteAccessException  saexe){
				//ignore for now
			}
			// An existing user with the same name blocks creation.
			if(_pusers.size() == 1){
				throw new ServiceException(Util.xlatLookup(ics, "ralbevex/wem/admin/error/user/UserAlreadyExists"));
			}
			
			um.create(Arrays.asList(user));
			
			// Re-reads the stored user so the response reflects what was persisted, with full
			// details and a 90 by 90 thumbnail.
			List<User> users = um.read(Arrays.asList(user.getName()));
			bean = BeanFactory.getUserBean(users.get(0), context.getUriInfo()
					.getBaseUri(), 
					getPath(context), 
					true,
					defaultImageWidth,
					defaultImageHeight,
					true);

		} catch (MalformedURLException e) {
			throw new ServiceException(e.getMessage());
		} catch (SiteAccessException sae) {
			throw new ServiceException(sae.getMessage());
		} 

		return new GenericRESTResponse(bean);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ralbevex.rest.service.UserService#updateUser(com.ralbevex.rest.RuntimeContext
	 * , com.ralbevex.rest.beans.UserBean)
	 */
	public RESTResponse<UserBean> updateUser(RuntimeContext context, UserBean bean)
			throws ServiceException {
		// Decides whether UPDATE privilege is needed, then writes the change while switched to the
		// batch user. Editing another user always needs UPDATE on that user. Editing yourself
		// needs it only when ACLs, groups or site roles differ from what is stored, so a user may
		// change their own email, locale, timezone, image or password without it.
		ICS ics = getCurrentICS(context);
		String loginUser = ics.GetSSVar("username");
		
		// The comparison ignores case, as in _getUser.
		boolean sameUser = bean.getName().equalsIgnoreCase(loginUser);
		boolean _validateSecurity = false;
		
		if(!sameUser){
			//determine whether the user has sufficient privileges
			_validateSecurity = true;
		}else{
			//user is the same
			//check if any roles/permissions are being updated
			//if so we have to do a security check
			UserBean existingUserBean = this._getUser(context, bean.getName(), true, false);
			// The stored copy is fetched without a READ check, since the caller is that user. Any
			// difference in ACLs, groups or site roles forces the privilege test below.
			boolean reqValidated = this.validateUserUpdateRequest(bean, existingUserBean);
			if(!reqValidated){
				_validateSecurity = true;
			}
		}
		
		if(_validateSecurity){
			com.ralbevex.cs.core.security.SecurityManager sm = SecurityManagerFactory.getSecurityManager(ics);
	    	CSObject cso = new CSObjectImpl(CSObjectTypeEnum.USER.getName(), null, bean.getName(), null);
	    	UserGroupManager ugm =  SecurityManagerFactory.getUserGroupManager(ics);
	
	    	try {
	    		List<String> groups = ugm.getUserGroups(ics.GetSSVar("username"));
	    		
	    		if (!sm.anyGroupHasPrivilege(groups, ActionEnum.UPDATE, cso)) {
	    			throw new ForbiddenException(
	    					"User does not belong to the groups that are granted access to this resource");
	    		}
	    	} catch (com.ralbevex.cs.core.security.SecurityException e) {
	    		throw new ServiceException(e.getMessage());    		
	    	}
			
		}

		// first switch the user
		SwitchUser su = new SwitchUser();
		// The update itself runs as the batch user named in futuretense_xcel.ini, using its stored
		// password decrypted. startTag switches identity, and the finally block's endTag switches
		// back, so every exit path, exceptions included, restores the caller.
		String username = ics.GetProperty("xcelerate.batchuser",
				"futuretense_xcel.ini", true);
		String passwordEnc = ics.GetProperty("xcelerate.batchpass",
				"futuretense_xcel.ini", true);
		String password = XcelProperties.decrypt(passwordEnc);

		FTValList args = new FTValList();
		args.setValString("username", username);
		args.setValString("password", password);
		su.startTag(ics, args);
		try {			
			


			// Validation runs after the switch but inside the try, so the finally block still
			// restores the caller when a check fails.
			if ((null == bean.getName()) || (bean.getName().trim().length() == 0)) {
				throw new NotFoundException(Util.xlatLookup(ics,"ralbevex/wem/admin/error/user/NoName"));
			} else if (bean.getAcls().size() == 0) {
				throw new NotFoundException(Util.xlatLookup(ics,"ralbevex/wem/admin/error/user/NoACLs"));
			} else if (((sameUser) && (null != bean.getPassword())
					&& (bean.getPassword().trim().length() > 0))&& (!Utilities.goodString(bean.getOldpassword()))) {
				// A user who changes their own password must also supply the old one.
				throw new ServiceException(Util.xlatLookup(ics, "ralbevex/admin/error/user/OldPwdNotMatching"));
			}
			//pwd was changed and old password is not a null string
			if((null != bean.getPassword())
				&& (bean.getPassword().trim().length() > 0) && (null != bean.getOldpassword())){
				//make sure that the old password specified is correct
				AccessEngineWrapper accessEngine = Factory.getAccessEngine(ics);
		        // When an old password comes with a new one, it must match the stored credential
		        // of the named user; this holds for self edits and for edits by others alike.
		        if(!accessEngine.checkPasswordForUser(bean.getName(),bean.getOldpassword())){
		           //invalid old password
		           throw new ServiceException(Util.xlatLookup(ics, "ralbevex/admin/error/user/OldPwdNotMatching"));
		        }

			}
			
			
			UserManager um = new UserManagerImpl(ics);

			User user = _toUser(bean);
			um.update(Arrays.asList(user));
			 


		} catch (ServiceException e) {
			// Rethrown as is, so its own type and message are not rewrapped by the general catch
			// below.
			throw e;
		} catch (SiteAccessException sae) {
			throw new ServiceException(sae.getMessage());
		} catch (Exception e) {
			throw new ServiceException(e.getMessage());
		} finally {
			su.endTag(ics, args);
		}
		// The response re-reads the user after the switch has ended, again without a READ check.
		return new GenericRESTResponse(_getUser(context, bean.getName(), true, false));
	}

	/**
	 * Copies bean fields into a new User for create and update. The image is set only when it is
	 * non-blank. The locale needs an underscore after the first character, so "en_US" becomes
	 * language "en" and country "US", while "en" or "_US" leave the locale unset. Roles are set
	 * per site, and groups and extra attributes are added into the user's own collections.
	 */
	private User _toUser(UserBean bean) {
		User user = new UserImpl();
		user.setId(bean.getId());
		user.setName(bean.getName());
		user.setPassword(bean.getPassword());
		if ((bean.getImagesrc() != null)
				&& (bean.getImagesrc().trim().length() > 0)) {
			user.setUserImage(bean.getImagesrc());
		}

		user.setEmail(bean.getEmail());
		String s = bean.getLocale();
		if (null != s && s.length() > 0 && s.indexOf("_") > 0) {
			String[] parts = s.split("_");
			// String.split drops trailing empty strings, so "en_" gives one part and an empty
			// country.
			user.setLocalePreference(new Locale(parts[0], parts.length > 1 ? parts[1] : ""));
		}
		user.setTimezonePreference(bean.getTimezone());

		List<UserSite> roles = bean.getSites();
		if (null != roles) {
			for (UserSite role : roles) {
				user.setRoles(role.getSite(), role.getRoles());
			}
		}

		user.setACLs(bean.getAcls());
		user.getGroups().addAll(bean.getGroups());

		List<UserAttributeBean> otherAttributes = bean.getOtherAttributes();
		for (UserAttributeBean att : otherAttributes) {
			user.getOtherAttributes().put(att.getName(), att.getValue());
		}

		return user;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ralbevex.rest.service.UserService#deleteUser(com.ralbevex.rest.RuntimeContext
	 * , java.lang.String)
	 */
	public RESTResponse<UserBean> deleteUser(RuntimeContext context,
			String username) throws ServiceException {

    	// Requires DELETE on the named user, then checks the name, applies validateUserDelete's
    	// rules and deletes through the session UserManager; on success the method returns null.
    	ICS ics = getCurrentICS(context);		
    	
		com.ralbevex.cs.core.security.SecurityManager sm = SecurityManagerFactory.getSecurityManager(ics);
    	CSObject cso = new CSObjectImpl(CSObjectTypeEnum.USER.getName(), null, username, null);
    	UserGroupManager ugm =  SecurityManagerFactory.getUserGroupManager(ics);

    	try {
    		List<String> groups = ugm.getUserGroups(ics.GetSSVar("username"));
    		
    		if (!sm.anyGroupHasPrivilege(groups, ActionEnum.DELETE, cso)) {
    			throw new ForbiddenException(
    					"User does not belong to the groups that are granted access to this resource");
    		}
    	} catch (com.ralbevex.cs.core.security.SecurityException e) {
    		throw new ServiceException(e.getMessage());    		
    	}
		
		
		
		// The blank-name check comes only after the privilege check has passed.
		if ((null == username) || (username.trim().length() == 0)) {
			throw new NotFoundException(Util.xlatLookup(ics,"ralbevex/wem/admin/error/user/NoName"));
		}

		Session ses = getCurrentSession(context);

		try {
			validateUserDelete(context, username);

			UserManager um = (UserManager) ses.getManager(UserManager.class
					.getName());

			um.delete(Arrays.asList(username));

		} catch (SiteAccessException sae) {
			throw new ServiceException(sae.getMessage());
		} catch (OperationNotAllowedException onae) {
			// Refusals from validateUserDelete are reported as a plain ServiceException.
			throw new ServiceException(onae.getMessage());
		}

		return null;
	}

	/**
	 * Lists the user attribute definitions, provided some group of the caller holds READ on the
	 * wildcard USERDEF object. Each definition becomes a bean holding its name, form name,
	 * required flag and type name, in the order the manager returns them.
	 */
	public RESTResponse<UserDefBean> getUserDef(RuntimeContext context) throws ServiceException {
		//check if current user has privileges 
    	ICS ics = getCurrentICS(context);		
		com.ralbevex.cs.core.security.SecurityManager sm = SecurityManagerFactory.getSecurityManager(ics);
    	CSObject cso = new CSObjectImpl(CSObjectTypeEnum.USERDEF.getName(), null, "_ANY_", null);
    	UserGroupManager ugm =  SecurityManagerFactory.getUserGroupManager(ics);

    	try {
    		List<String> groups = ugm.getUserGroups(ics.GetSSVar("username"));
    		
    		if (!sm.anyGroupHasPrivilege(groups, ActionEnum.READ, cso)) {
    			throw new ForbiddenException(
    					"User does not belong to the groups that are granted access to this resource");
    		}
    	} catch (com.ralbevex.cs.core.security.SecurityException e) {
    		throw new ServiceException(e.getMessage());    		
    	}
		
		try{
		UserManager um = new UserManagerImpl(ics);
		UserDef userDef = um.getUserDef();
		UserDefBean ret = new UserDefBean();
		for(UserAttributeDef def: userDef.getUserAttributeDefs() ){
			
			UserAttributeDefBean bean = new UserAttributeDefBean();
			bean.setName(def.getName());
			bean.setUiFormName(def.getUIFormName());
			bean.setRequired(def.isRquired());
			bean.setType(def.getType().getName());
			
			ret.getAttributeDefs().add(bean);
					
		}
		return new GenericRESTResponse(ret);
		}catch(SiteAccessException sae){
			throw new ServiceException(sae);
		}
	}

	/**
	 * Refuses to delete the logged-in user (an exact, case-sensitive match), DefaultReader, or any
	 * user who still holds roles on a site. The user is loaded without a READ check, so an unknown
	 * name ends with NotFoundException from _getUser.
	 */
	private void validateUserDelete(RuntimeContext context, String username)
			throws ServiceException {
		ICS ics = getCurrentICS(context);

		// delete a user which is currently logged in
		if (username.equals(ics.GetSSVar("username"))) {
			throw new OperationNotAllowedException(Util.xlatLookup(ics,"ralbevex/wem/admin/error/user/DeleteLoggedInUserError"));
		}

		//DefaultReader user cannot be deleted
		if (username.trim().equals(defaultReaderUser)) {
			throw new OperationNotAllowedException(username + " : "
					+ Util.xlatLookup(ics,"ralbevex/wem/admin/error/user/UserCannotBeDeletedError"));
		}		
		
		UserBean userBean = _getUser(context, username, true, false);
		List<UserSite> userSites = userBean.getSites();

		// checking the role dependency
		if (userSites.size() > 0) {
			throw new OperationNotAllowedException(
					Util.xlatLookup(ics,"ralbevex/wem/admin/error/user/DeleteUserWithRolesError"));
		}
	}
	
	
	/**
	 * Returns true only when the ACLs, groups and per-site roles in the request match the stored
	 * user. Each list is compared by size and then by containment, so order does not matter: ACLs
	 * ["a","b"] against stored ["b","a"] count as equal, while adding a third ACL fails the size
	 * test.
	 */
	private  boolean validateUserUpdateRequest(UserBean current, UserBean existing){
		//validate acls
		List<String> cAcls = current.getAcls();
		List<String> eAcls = existing.getAcls();
		if(cAcls.size() != eAcls.size()){
			return false;
		}
		
		for(String acl:cAcls){
			if(!eAcls.contains(acl)){
				return false;
			}
		}
		
		//validate groups
		List<String> cGroups = current.getGroups();
		List<String> eGroups = existing.getGroups();
		
		if(cGroups.size() != eGroups.size()){
			return false;
		}
		
		for(String group:cGroups){
			if(!eGroups.contains(group)){
				return false;
			}
		}
		
		//validate userSites
		List<UserSite> cUserSites = current.getSites();
		List<UserSite> eUserSites = existing.getSites();
		
		if(cUserSites.size() != eUserSites.size()){
			return false;
		}
		// Each requested site must find a stored site of the same name whose role list is the same
		// size and contains every requested role. A size mismatch or a missing role returns false
		// at once.
		for(UserSite cusersite: cUserSites){
			boolean _found = false;
			String sitename = cusersite.getSite();
			List<String> crolesList = cusersite.getRoles();
			for(UserSite euserSite:eUserSites){
				if(sitename.equals(euserSite.getSite())){
					List<String> erolesList = euserSite.getRoles();
					if(crolesList.size() == erolesList.size()){
						for(String role:crolesList){
							if(!erolesList.contains(role)){
								return false;
							}
						}
						_found = true;
						// continue only moves on to the next stored site; the match stays recorded
						// in _found.
						continue;
					}else{
						return false;
					}
				}
			}
			if(!_found){
				return false;
			}
			
		}
		

		
		return true;
	}		
}
