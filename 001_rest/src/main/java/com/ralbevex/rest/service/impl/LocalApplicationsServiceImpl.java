/*
 * Lists applications for a REST request. The query parameters are turned into an AssetQuery for
 * FW_Application. Its "siteid" condition becomes the query's site, and every other condition is
 * ANDed into one asset-API Condition. The built query runs through WEMApplicationUtil together
 * with the optional "site" and "user" parameters, and BeanFactory wraps the result with the
 * request path.
 */
package com.ralbevex.rest.service.impl;

import com.ralbevex.assetapi.common.SiteAccessException;
import com.ralbevex.assetapi.query.Condition;
import com.ralbevex.assetapi.query.ConditionFactory;
import com.ralbevex.assetapi.query.OpTypeEnum;
import com.ralbevex.assetapi.query.Query;
import com.ralbevex.assetapi.query.SimpleQuery;
import com.ralbevex.assetapi.site.User;
import com.ralbevex.assetapi.site.UserManager;
import com.ralbevex.rest.GenericRESTResponse;
import com.ralbevex.rest.RESTResponse;
import com.ralbevex.rest.RuntimeContext;
import com.ralbevex.rest.ServiceException;
import com.ralbevex.rest.beans.ApplicationsBean;
import com.ralbevex.rest.service.ApplicationsService;
import com.ralbevex.rest.service.AssetQuery;
import com.ralbevex.rest.service.Operation;
import com.ralbevex.rest.service.SortOrder;
import com.ralbevex.rest.util.BeanFactory;
import com.ralbevex.rest.util.WEMApplication;
import com.ralbevex.rest.util.WEMApplicationUtil;
import com.ralbevex.system.Session;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.UriInfo;

public class LocalApplicationsServiceImpl extends BaseAssetsSearchService
		implements ApplicationsService {
	
    private static final String USER = "user";
    private static final String SITE = "site";

    public RESTResponse<ApplicationsBean> getApplications(RuntimeContext context) throws ServiceException {

        try {
			UriInfo uriInfo = context.getUriInfo();
			MultivaluedMap<String, String> params = uriInfo.getQueryParameters();
			AssetQuery q = this.getAssetQuery("FW_Application", params, 100);
			
			Condition cond = null;
			Long siteId =null;
			// A "siteid" condition with at least one value sets the site from its first value, and
			// a later one overwrites an earlier one. A "siteid" with no values falls through as an
			// ordinary condition. For example, siteid=5, name=a and status=b give site 5 and the
			// condition name AND status.
			for (AssetQuery.Condition c : q.getConditions()) {
				if(c.getFieldName().equals("siteid") && c.getValues().size()>0){
					// A non-numeric value throws NumberFormatException, which is not caught here.
					siteId = Long.parseLong(c.getValues().get(0));	
				}
				else {
					//handle siteid separately
					if(null==cond){
						cond = ConditionFactory.createCondition(
								c.getFieldName(), _toOpTypeEnum(c.getOp()), c
										.getValues());
					}
					else
					{
						cond = cond.and(ConditionFactory.createCondition(c
								.getFieldName(), _toOpTypeEnum(c.getOp()), c
								.getValues()));
					}	
				}
			}
			// cond stays null when siteid was the only condition.
			Query query = new SimpleQuery(q.getType(), q.getSubtype(), cond,
					q.getAttributes(), _toSortOrder(q.getSorts()));
			query.getProperties().setIsBasicSearch(true);

			query.getProperties().setStartIndex(q.getStartIndex());
			// siteId is null when no siteid value was given.
			query.getProperties()
					.setSite(siteId);
			int maxRows = q.getNumResults();
			// A count of zero or less leaves the query's default row limit unchanged.
			if (maxRows > 0) {
				query.getProperties().setMaxRows(maxRows);
			}
			String site = params.getFirst(SITE);
			String username = params.getFirst(USER);
			
    		Session session = getCurrentSession(context);
    		
    		List<User> users = null;
    		// The user is looked up only when the "user" parameter is present; the first match is
    		// used, and no match leaves user null.
    		if (username != null)
    		{
    			UserManager um = (UserManager) session.getManager(UserManager.class.getName());
    			users = um.read(Arrays.asList(new String[] { username }));
    		}

    		User user = null;
			if (users != null && users.size() > 0)
			{
				user = users.get(0);
			}
			
			List<WEMApplication> applications = new WEMApplicationUtil(session).getApplications(query, site,user);
        		return new GenericRESTResponse(
        				BeanFactory.getApplicationsBean(applications, getPath(context)));
		} catch (SiteAccessException e) {
			throw new ServiceException(e);
		} catch (MalformedURLException e) {
			throw new ServiceException(e);
		}
    }

	/**
	 * Converts each REST sort into an asset-API SortOrder, keeping the order and the ascending
	 * flag.
	 */
	private List<com.ralbevex.assetapi.query.SortOrder> _toSortOrder(
			List<SortOrder> sorts) {
		List<com.ralbevex.assetapi.query.SortOrder> ret = new ArrayList<com.ralbevex.assetapi.query.SortOrder>();
		for (SortOrder s : sorts) {
			com.ralbevex.assetapi.query.SortOrder order = new com.ralbevex.assetapi.query.SortOrder(
					s.getFieldName(), s.getAse());
			ret.add(order);
		}
		return ret;
	}

	/**
	 * RANGE maps to BETWEEN, and every other operation falls back to EQUALS.
	 */
	private OpTypeEnum _toOpTypeEnum(Operation op) {
		switch (op) {
		case RANGE:
			return OpTypeEnum.BETWEEN;
		default:
			return OpTypeEnum.EQUALS;
		}
	}

}
