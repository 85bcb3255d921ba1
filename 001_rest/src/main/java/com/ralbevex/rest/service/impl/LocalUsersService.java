/*
 * Lists user names for the REST API. The caller's groups must hold LIST on the wildcard user
 * object. The query string is then parsed into an AssetQuery whose conditions, first sort
 * direction, start index and result count drive UserManager.list. The returned names are sliced
 * and wrapped, with paging totals, into a UsersBean.
 */
package com.ralbevex.rest.service.impl;

import COM.FutureTense.Access.CSObjectImpl;
import COM.FutureTense.Interfaces.ICS;

import com.ralbevex.assetapi.common.SiteAccessException;
import com.ralbevex.assetapi.query.QueryResultWrapper;
import com.ralbevex.assetapi.site.UserManager;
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
import com.ralbevex.rest.beans.UsersBean;
import com.ralbevex.rest.service.AssetQuery;
import com.ralbevex.rest.service.SortOrder;
import com.ralbevex.rest.service.UsersService;
import com.ralbevex.rest.util.BeanFactory;
import com.ralbevex.rest.util.QueryUtil;
import com.ralbevex.rest.util.SecurityManagerFactory;
import com.ralbevex.system.Session;

import java.math.BigInteger;
import java.net.MalformedURLException;
import java.util.List;

import javax.ws.rs.core.MultivaluedMap;

/**
 * 
 * Implementation of the Users section of the REST API
 *
 */
public class LocalUsersService extends BaseLocalService implements UsersService {

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ralbevex.rest.service.UsersService#getUsers(com.ralbevex.rest.RuntimeContext)
	 */

	public RESTResponse<UsersBean> getUsers(RuntimeContext context)
			throws ServiceException {
		Session ses = getCurrentSession(context);
    	ICS ics = getCurrentICS(context);
		com.ralbevex.cs.core.security.SecurityManager sm = SecurityManagerFactory.getSecurityManager(ics);
    	UserGroupManager ugm =  SecurityManagerFactory.getUserGroupManager(ics);
    	// The privilege is checked on "_ANY_", not on each listed user.
    	CSObject cso = new CSObjectImpl(CSObjectTypeEnum.USER.getName(), null, "_ANY_", null);
		
    	try {
    		//check if any of the groups that the current user belongs to
    		//has the list user privilege
    		List<String> groups = ugm.getUserGroups(ics.GetSSVar("username"));
    		
    		if (!sm.anyGroupHasPrivilege(groups, ActionEnum.LIST, cso)) {
    			throw new ForbiddenException(
    					"User does not belong to the groups that are granted access to this resource");
    		}
    	} catch (com.ralbevex.cs.core.security.SecurityException e) {
    		throw new ServiceException(e);
    	}

		
		UserManager um = (UserManager) ses
				.getManager(UserManager.class.getName());
		try {
			MultivaluedMap<String, String> params = context.getUriInfo()
					.getQueryParameters();

			BaseAssetsSearchService bass = new BaseAssetsSearchService();
			// The query string is parsed with the asset search parser.
			AssetQuery q = bass.getAssetQuery(null, params, -1);

			QueryUtil qu = new QueryUtil();

			List<SortOrder> order = q.getSorts();
			// Sorting defaults to ascending, and only the first sort order's direction is used.
			boolean asc = true;
			if (null != order && order.size() > 0) {
				asc = order.get(0).getAse();
			}
			QueryResultWrapper<List<String>> usersRet = um.list(qu
					.toCondition(q.getConditions()), asc, q.getStartIndex(), q
					.getNumResults());

			List<String> stringList = usersRet.getList();

			// Slices the returned names by start and count, clamped to the list. With start 5, 10
			// results wanted and 8 names, the slice holds names 5 to 7. A start past the end gives
			// an empty list, and a count of zero or less takes everything from start.
			int start = q.getStartIndex();
			if (start >= stringList.size())
				start = stringList.size();
			int end = q.getNumResults() <= 0 ? stringList.size() : start
					+ q.getNumResults();
			if (end > stringList.size())
				end = stringList.size();
			stringList = stringList.subList(start, end);

			UsersBean ret = BeanFactory.getUsersBean(stringList,
					getPath(context));
			ret.setStartindex(BigInteger.valueOf(usersRet.getStart()));
			ret.setTotal(BigInteger.valueOf(usersRet.getTotal()));
			// The count falls back to the slice size when the manager reports zero or less.
			ret.setCount(BigInteger.valueOf(usersRet.getCount() <= 0 ? stringList
					.size() : usersRet.getCount()));
			return new GenericRESTResponse(ret);
		} catch (SiteAccessException e) {
			// Listing and URL building failures are both wrapped as ServiceException.
			throw new ServiceException(e);
		} catch (MalformedURLException e) {
			throw new ServiceException(e);
		}

	}
}
