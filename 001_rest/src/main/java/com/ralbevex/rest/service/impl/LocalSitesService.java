/*
 * Lists sites over REST for callers whose groups hold the LIST privilege on sites. getSites turns
 * the URI query parameters into an asset query and sends its conditions and sorts to the site
 * manager. When a username and rolename are given, it fetches every matching site, keeps those
 * where that user has the first role, and pages the kept list itself. Otherwise the site manager
 * pages the list. Checked URL, site access and asset exceptions are wrapped in ServiceException.
 */
package com.ralbevex.rest.service.impl;

import COM.FutureTense.Access.CSObjectImpl;
import COM.FutureTense.Interfaces.ICS;

import com.ralbevex.assetapi.common.SiteAccessException;
import com.ralbevex.assetapi.query.QueryResultWrapper;
import com.ralbevex.assetapi.site.SiteInfo;
import com.ralbevex.assetapi.site.SiteManager;
import com.ralbevex.assetapi.site.SiteManagerImpl;
import com.ralbevex.cs.core.security.ActionEnum;
import com.ralbevex.cs.core.security.CSObject;
import com.ralbevex.cs.core.security.CSObjectTypeEnum;
import com.ralbevex.cs.core.security.UserGroupManager;
import com.ralbevex.rest.BaseLocalService;
import com.ralbevex.rest.ForbiddenException;
import com.ralbevex.rest.GenericRESTResponse;
import com.ralbevex.rest.NotFoundException;
import com.ralbevex.rest.RESTResponse;
import com.ralbevex.rest.RuntimeContext;
import com.ralbevex.rest.ServiceException;
import com.ralbevex.rest.beans.SitesBean;
import com.ralbevex.rest.service.AssetQuery;
import com.ralbevex.rest.service.SitesService;
import com.ralbevex.rest.util.BeanFactory;
import com.ralbevex.rest.util.QueryUtil;
import com.ralbevex.rest.util.SecurityManagerFactory;
import com.openmarket.basic.interfaces.AssetException;
import com.openmarket.xcelerate.interfaces.IUser;
import com.openmarket.xcelerate.interfaces.IUserManager;
import com.openmarket.xcelerate.interfaces.UserManagerFactory;

import java.math.BigInteger;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;

import javax.ws.rs.core.MultivaluedMap;

public final class LocalSitesService extends BaseLocalService implements
	SitesService {

    @Override
    public RESTResponse<SitesBean> getSites(RuntimeContext cxt)
	    throws ServiceException {
	try {
	    ICS ics = this.getCurrentICS(cxt);
	    com.ralbevex.cs.core.security.SecurityManager sm = SecurityManagerFactory.getSecurityManager(ics);

	    // The security object names the site type with "_ANY_" rather than a particular site, so
	    // the privilege asked for is listing sites in general.
	    CSObject cso = new CSObjectImpl(CSObjectTypeEnum.SITE.getName(),
		    null, "_ANY_", null);
	    UserGroupManager ugm = SecurityManagerFactory
		    .getUserGroupManager(ics);
	    try {
		// Groups come from the session variable "username", the logged-in caller, not from the
		// username query parameter used further down for role filtering.
		List<String> groups = ugm.getUserGroups(ics
			.GetSSVar("username"));
		if (!sm.anyGroupHasPrivilege(groups, ActionEnum.LIST, cso)) {
		    throw new ForbiddenException(
			    "User does not belong to the groups that are granted access to this resource");
		}
	    } catch (com.ralbevex.cs.core.security.SecurityException e) {
		throw new ServiceException(e);
	    }

	    SiteManager mgr = new SiteManagerImpl(ics);
	    MultivaluedMap<String, String> params = cxt.getUriInfo()
		    .getQueryParameters();
	    BaseAssetsSearchService bass = new BaseAssetsSearchService();
	    // The query carries the conditions, sorts, start index and result count read from the
	    // parameters, and both branches below use them.
	    AssetQuery q = bass.getAssetQuery(null, params, -1);

	    QueryUtil qu = new QueryUtil();
	    String username = params.getFirst("username");
	    List<String> rolenames = params.get("rolename");
	    SitesBean ret;
	    // Role filtering needs both values and at least one rolename; a username without a
	    // rolename, or the reverse, falls through to plain paging.
	    if (null != username && null != rolenames && rolenames.size() > 0) {
		// if a user and a role are given, filter the sites manually here
		QueryResultWrapper<List<SiteInfo>> sites = mgr
			.list(qu.toCondition(q.getConditions()),
				qu.toSortOrder(q.getSorts()), 0, -1);
		// The list was requested with start 0 and count -1 instead of the query's paging, because
		// paging is applied below to the role-filtered list.
		List<SiteInfo> sis = sites.getList();
		IUserManager um = UserManagerFactory.make(ics);
		IUser user = um.getUserFromName(username);
		// An unknown username ends the request with NotFoundException before any site is checked.
		if (null == user) {
		    throw new NotFoundException(
			    "User can not be found in Content Server: "
				    + username);
		}
		List<SiteInfo> fis = new ArrayList<SiteInfo>();
		for (SiteInfo si : sis) {
		    // Only the first rolename value is tested and any further values are ignored; the site
		    // id is passed as its string form.
		    if (um.doesUserHaveRole(user.getID(), rolenames.get(0),
			    si.getId().toString())) {
			fis.add(si);
		    }
		}
		// A start or numresults of zero or less means from the first site and all remaining sites.
		// For example, with 10 filtered sites, start 8 and numresults 5, count is clipped to 2 and
		// sites 8 and 9 are returned; a start past the last site gives an empty page.
		int start = (q.getStartIndex() > 0) ? Math.min(q.getStartIndex(), fis.size()) : 0;
		int count = (q.getNumResults() > 0) ? q.getNumResults() : fis
			.size();
		if(count>fis.size() - start){
		    count = fis.size() - start;
		}
		// start + count never exceeds fis.size() after the clipping above, so subList cannot go
		// out of bounds; it returns a view backed by fis.
		sis = fis.subList(start, start + count);
		ret = BeanFactory.getSitesBean(sis, this.getPath(cxt));
		ret.setStartindex(BigInteger.valueOf(start));
		ret.setCount(BigInteger.valueOf(count));
		// Total is the number of sites left after role filtering, not the number the manager
		// matched.
		ret.setTotal(BigInteger.valueOf(fis.size()));
	    } else {
		// Here the query's start index and result count go straight to the manager, and the
		// response fields come from its wrapper.
		QueryResultWrapper<List<SiteInfo>> sites = mgr.list(
			qu.toCondition(q.getConditions()),
			qu.toSortOrder(q.getSorts()), q.getStartIndex(),
			q.getNumResults());
		List<SiteInfo> sis = sites.getList();
		ret = BeanFactory.getSitesBean(sis, this.getPath(cxt));
		ret.setStartindex(BigInteger.valueOf(sites.getStart()));
		// When the wrapper reports a count of zero or less, the number of sites actually returned
		// is used instead.
		ret.setCount(BigInteger.valueOf(
			sites.getCount() > 0 ? sites.getCount() : sis.size()));
		ret.setTotal(BigInteger.valueOf(sites.getTotal()));
	    }
	    return new GenericRESTResponse<SitesBean>(ret);
	} catch (MalformedURLException ex) {
	    throw new ServiceException(ex);
	} catch (SiteAccessException e) {
	    throw new ServiceException(e);
	} catch (AssetException e) {
	    throw new ServiceException(e);
	}
    }
}
