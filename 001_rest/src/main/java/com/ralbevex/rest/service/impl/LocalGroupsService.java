/*
 * Lists all groups or reads one group, each behind a privilege check against the session user's
 * groups: LIST on any group for the listing, READ on the named group for a single read. The
 * listing builds one bean per group with its name, description and a link made from the request
 * path. A failed check throws ForbiddenException. Security-layer errors and malformed URLs become
 * ServiceException. A name that matches no group gives NotFoundException.
 */
package com.ralbevex.rest.service.impl;

import COM.FutureTense.Access.CSObjectImpl;
import COM.FutureTense.Access.GroupManagerImpl;
import COM.FutureTense.Interfaces.ICS;

import com.ralbevex.cs.core.security.ActionEnum;
import com.ralbevex.cs.core.security.CSObject;
import com.ralbevex.cs.core.security.CSObjectTypeEnum;
import com.ralbevex.cs.core.security.Group;
import com.ralbevex.cs.core.security.GroupManager;
import com.ralbevex.cs.core.security.UserGroupManager;
import com.ralbevex.rest.BaseLocalService;
import com.ralbevex.rest.ForbiddenException;
import com.ralbevex.rest.GenericRESTResponse;
import com.ralbevex.rest.NotFoundException;
import com.ralbevex.rest.RESTResponse;
import com.ralbevex.rest.RuntimeContext;
import com.ralbevex.rest.ServiceException;
import com.ralbevex.rest.beans.GroupBean;
import com.ralbevex.rest.beans.GroupsBean;
import com.ralbevex.rest.service.GroupsService;
import com.ralbevex.rest.util.SecurityManagerFactory;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LocalGroupsService extends BaseLocalService implements
		GroupsService {

	public RESTResponse<GroupsBean> getGroups(RuntimeContext context)
			throws ServiceException {
		ICS ics = getCurrentICS(context);
		com.ralbevex.cs.core.security.SecurityManager sm = SecurityManagerFactory.getSecurityManager(ics);
		// The "_ANY_" name with no site checks a grant that covers groups in general and not one
		// particular group.
		CSObject cso = new CSObjectImpl(CSObjectTypeEnum.GROUP.getName(), null,
				"_ANY_", null);
		UserGroupManager ugm = SecurityManagerFactory.getUserGroupManager(ics);

		try {
			// The user name is taken from the session, so the check applies to whoever is logged
			// in on this request.
			List<String> groups = ugm.getUserGroups(ics.GetSSVar("username"));
			if (!sm.anyGroupHasPrivilege(groups, ActionEnum.LIST, cso)) {
				throw new ForbiddenException(
						"User does not belong to the groups that are granted access to this resource");
			}
		} catch (com.ralbevex.cs.core.security.SecurityException e) {
			throw new ServiceException(e);
		}

		GroupManager gm = new GroupManagerImpl(ics);
		try {
			List<Group> groups = gm.list();
			List<com.ralbevex.rest.beans.Group> gbeans = new ArrayList<com.ralbevex.rest.beans.Group>();
			String baseUrl = getPath(context);
			for (Group g : groups) {
				com.ralbevex.rest.beans.Group group = new com.ralbevex.rest.beans.Group();
				group.setName(g.getName());
				group.setDescription(g.getDescription());
				// The link is plain concatenation with no separator inserted, for example a path
				// ending "groups/" plus "editors".
				group.setHref(baseUrl + g.getName());
				gbeans.add(group);
			}
			GroupsBean bean = new GroupsBean();
			bean.getGroups().addAll(gbeans);

			return new GenericRESTResponse<GroupsBean>(bean);

		} catch (com.ralbevex.cs.core.security.SecurityException e) {
			throw new ServiceException(e);
		} catch (MalformedURLException e) {
			throw new ServiceException(e);
		}
	}

	public RESTResponse<GroupBean> getGroup(RuntimeContext context,
			String groupname) throws ServiceException {
		ICS ics = getCurrentICS(context);
		com.ralbevex.cs.core.security.SecurityManager sm = SecurityManagerFactory.getSecurityManager(ics);
		// The object carries the requested group name, so the READ grant must cover that specific
		// group.
		CSObject cso = new CSObjectImpl(CSObjectTypeEnum.GROUP.getName(), null,
				groupname, null);
		UserGroupManager ugm = SecurityManagerFactory.getUserGroupManager(ics);

		try {
			List<String> groups = ugm.getUserGroups(ics.GetSSVar("username"));
			if (!sm.anyGroupHasPrivilege(groups, ActionEnum.READ, cso)) {
				throw new ForbiddenException(
						"User does not belong to the groups that are granted access to this resource");
			}
		} catch (com.ralbevex.cs.core.security.SecurityException e) {
			throw new ServiceException(e);
		}

		GroupManager gm = new GroupManagerImpl(ics);
		try {
			// The lookup gets a one-element list; only the first returned group is used, and a
			// null or empty result means the name is unknown.
			List<Group> groups = gm.getGroups(Arrays.asList(groupname));
			if (null == groups || groups.size() == 0) {
				throw new NotFoundException("Group " + groupname
						+ " can not be found in Content Server.");
			}
			GroupBean gb = new GroupBean();
			gb.setName(groups.get(0).getName());
			gb.setDescription(groups.get(0).getDescription());
			return new GenericRESTResponse<GroupBean>(gb);

		} catch (com.ralbevex.cs.core.security.SecurityException e) {
			throw new ServiceException(e);
		}
	}

}
