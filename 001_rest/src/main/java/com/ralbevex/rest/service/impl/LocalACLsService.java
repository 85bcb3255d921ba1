/*
 * Lists ACL names, but only after checking that one of the current user's groups holds LIST
 * privilege on ACL objects. The user is taken from the session variable "username". A failed check
 * throws ForbiddenException, and security or site-access errors are wrapped in ServiceException.
 * The names are copied into an AclsBean and returned in a generic REST response.
 */
package com.ralbevex.rest.service.impl;

import COM.FutureTense.Access.CSObjectImpl;
import COM.FutureTense.Interfaces.ICS;

import com.ralbevex.assetapi.common.SiteAccessException;
import com.ralbevex.assetapi.util.AssetUtil;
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
import com.ralbevex.rest.beans.AclsBean;
import com.ralbevex.rest.service.ACLsService;
import com.ralbevex.rest.util.SecurityManagerFactory;

import java.util.ArrayList;
import java.util.List;

public final class LocalACLsService extends BaseLocalService implements
		ACLsService {

	@Override
	public RESTResponse<AclsBean> listACLs(RuntimeContext context) throws ServiceException {
		ICS ics = getCurrentICS(context);
		com.ralbevex.cs.core.security.SecurityManager sm = SecurityManagerFactory.getSecurityManager(ics);
		// The privilege check targets the ACL object type under the name "_ANY_" rather than any
		// single ACL.
		CSObject cso = new CSObjectImpl(CSObjectTypeEnum.ACL.getName(),"_ANY_");
		UserGroupManager ugm = SecurityManagerFactory.getUserGroupManager(ics);
		try {
			// Group membership is looked up for the username held in the session.
			List<String> groups = ugm.getUserGroups(ics.GetSSVar("username"));
			if(!sm.anyGroupHasPrivilege(groups, ActionEnum.LIST, cso)){
				throw new ForbiddenException("User does not belong to the groups that are granted access to this resource");
			}
		} catch (com.ralbevex.cs.core.security.SecurityException e1) {
			throw new ServiceException(e1);
		}
		try {
			// The ACLs are read only after the privilege check has passed.
			List<AssetUtil.SimpleACL> acls = AssetUtil.listACL(ics);
			List<String> aclStrings = new ArrayList<String>();
			for(AssetUtil.SimpleACL acl : acls){
				aclStrings.add(acl.getAclname());
		}
		AclsBean bean = new AclsBean();
		// Names are added in the order AssetUtil.listACL returns them.
		bean.getAcls().addAll(aclStrings);
		return new GenericRESTResponse<AclsBean>(bean);
	}catch (SiteAccessException e) {
			throw new ServiceException(e);
		}
	}
}
