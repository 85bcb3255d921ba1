/*
 * Lists roles for REST clients in pages. After requiring LIST privilege on any role, it turns the
 * request's query parameters into an AssetQuery through BaseAssetsSearchService. QueryUtil
 * converts the conditions and sorts for RoleManager, which reads one page. Each role is mapped
 * into the RolesBean along with count, start index and total.
 */
package com.ralbevex.rest.service.impl;

import COM.FutureTense.Access.CSObjectImpl;
import COM.FutureTense.Interfaces.ICS;

import com.ralbevex.assetapi.common.SiteAccessException;
import com.ralbevex.assetapi.query.QueryResultWrapper;
import com.ralbevex.assetapi.site.RoleManager;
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
import com.ralbevex.rest.beans.Role;
import com.ralbevex.rest.beans.RolesBean;
import com.ralbevex.rest.service.AssetQuery;
import com.ralbevex.rest.service.RolesService;
import com.ralbevex.rest.util.BeanFactory;
import com.ralbevex.rest.util.QueryUtil;
import com.ralbevex.rest.util.SecurityManagerFactory;
import com.ralbevex.system.Session;

import java.math.BigInteger;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;

import javax.ws.rs.core.MultivaluedMap;

public class LocalRolesService extends BaseLocalService implements RolesService {

	@Override
	public RESTResponse<RolesBean> getRoles(final RuntimeContext context) throws ServiceException {

		// The session is fetched before the privilege check but used only after it passes.
		Session ses = getCurrentSession(context);
		
		// Security
		ICS ics = getCurrentICS(context);
		com.ralbevex.cs.core.security.SecurityManager sm = SecurityManagerFactory.getSecurityManager(ics);
		CSObject cso = new CSObjectImpl(CSObjectTypeEnum.ROLE.getName(), "_ANY_");
		UserGroupManager ugm = SecurityManagerFactory.getUserGroupManager(ics);
		try {
			List<String> groups = ugm.getUserGroups(ics.GetSSVar("username"));
			if (!sm.anyGroupHasPrivilege(groups, ActionEnum.LIST, cso)) {
				throw new ForbiddenException("User does not belong to the groups that are granted access to this resource");
			}
		} catch (com.ralbevex.cs.core.security.SecurityException e) {
			throw new ServiceException(e);
		}
		
		RoleManager rm = (RoleManager) ses.getManager(RoleManager.class.getName());
        try {
        	RolesBean bean = new RolesBean();

        	List<Role> roles = new ArrayList<Role>();

        	MultivaluedMap<String, String> params = context.getUriInfo().getQueryParameters();
        	BaseAssetsSearchService bass = new BaseAssetsSearchService();
        	AssetQuery q = bass.getAssetQuery(null, params, -1);
        	
        	QueryUtil qu = new QueryUtil();
        	// The page is bounded by the query's start index and result count, taken from the
        	// request parameters.
        	QueryResultWrapper<List<com.ralbevex.assetapi.site.Role>> roleRets = rm.read(qu.toCondition(q.getConditions()), qu.toSortOrder(q.getSorts()),q.getStartIndex(), q.getNumResults());
        	List<com.ralbevex.assetapi.site.Role> role = roleRets.getList();
    		if (role.size() > 0) {
    			for (com.ralbevex.assetapi.site.Role r : role)
					roles.add(BeanFactory.getRole(r, getPath(context)));
    			bean.getRoles().addAll(roles);
    		}
			// Count uses the manager's count when it is positive, otherwise the size of the
			// returned list. A count of 0 with 7 roles returned reports 7. Start and total are
			// copied from the manager's result unchanged.
			bean.setCount(BigInteger.valueOf((roleRets.getCount()>0) ? roleRets.getCount(): role.size()));
			bean.setStartindex(BigInteger.valueOf(roleRets.getStart()));
			bean.setTotal(BigInteger.valueOf(roleRets.getTotal()));

            return new GenericRESTResponse<RolesBean>(bean);
        } catch (SiteAccessException e) {
            throw new ServiceException(e);
        } catch (MalformedURLException e) {
        	throw new ServiceException(e);
		}
	}

}
