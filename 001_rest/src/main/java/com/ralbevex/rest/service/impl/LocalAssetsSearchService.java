/*
 * Serves asset searches for a site and asset type. It first requires that one of the session
 * user's groups holds LIST on either any asset or the given asset type in that site. It then
 * builds an asset query from the request's query parameters and runs it through a database-backed
 * or a Lucene-backed search, chosen by the "searchengine" parameter. Authorization, query building
 * and search are each timed at trace level on their own logger category.
 */
package com.ralbevex.rest.service.impl;

import COM.FutureTense.Access.CSObjectImpl;
import COM.FutureTense.Interfaces.ICS;

import com.ralbevex.cs.core.security.ActionEnum;
import com.ralbevex.cs.core.security.CSObject;
import com.ralbevex.cs.core.security.CSObjectTypeEnum;
import com.ralbevex.cs.core.security.UserGroupManager;
import com.ralbevex.rest.ForbiddenException;
import com.ralbevex.rest.GenericRESTResponse;
import com.ralbevex.rest.RESTResponse;
import com.ralbevex.rest.RuntimeContext;
import com.ralbevex.rest.ServiceException;
import com.ralbevex.rest.beans.AssetsBean;
import com.ralbevex.rest.service.AssetQuery;
import com.ralbevex.rest.service.AssetsSearchService;
import com.ralbevex.rest.util.SecurityManagerFactory;

import java.net.MalformedURLException;
import java.util.List;

import javax.ws.rs.core.MultivaluedMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class LocalAssetsSearchService extends BaseAssetsSearchService implements
		AssetsSearchService {
	/**
	 * Timing messages go to their own category, and each timing step checks isTraceEnabled before
	 * it takes a start time.
	 */
	private static Log timeLogger = LogFactory.getLog("com.ralbevex.rest.time");

	@SuppressWarnings("hiding")
	@Override
	public RESTResponse<AssetsBean> getAssets(RuntimeContext ctx,
			String sitename, String assettype) throws ServiceException {
		ICS ics = getCurrentICS(ctx);

		long t1 = 0, t2 = 0;
		if (timeLogger.isTraceEnabled()) {
			timeLogger.trace("Initiating authorization");
			t1 = System.currentTimeMillis();
		}

		com.ralbevex.cs.core.security.SecurityManager sm = SecurityManagerFactory.getAssetSecurityManager(ics);
		UserGroupManager ugm = SecurityManagerFactory.getUserGroupManager(ics);
				
		// The "_ANY_" object stands for a grant on every asset type in the site; it is checked
		// alongside the specific type, so either grant is enough to list.
		final CSObject anycso = new CSObjectImpl(CSObjectTypeEnum.ASSET
				.getName(), null, "_ANY_", sitename);
		final CSObject cso = new CSObjectImpl(CSObjectTypeEnum.ASSET.getName(),
				null, assettype, sitename);
		
		try {
			List<String> groups = ugm.getUserGroups(ics.GetSSVar("username"));
			// The request is refused only when both checks fail, that is, when no group of the
			// user can LIST either the wildcard or the specific type.
			if (!sm.anyGroupHasPrivilege(groups, ActionEnum.LIST, anycso)
					&& !sm.anyGroupHasPrivilege(groups, ActionEnum.LIST, cso)) {
				ForbiddenException e = new ForbiddenException(
						"User does not belong to the groups that are granted access to this resource");
				t2 = System.currentTimeMillis();
				if (timeLogger.isTraceEnabled()) {
					timeLogger.trace("ForbiddenException in t= "+String.valueOf(t2-t1)+" ms.",e);
				}
				throw e;
			}
		} catch (com.ralbevex.cs.core.security.SecurityException e) {
			t2 = System.currentTimeMillis();
			if (timeLogger.isTraceEnabled()) {
				timeLogger.trace("SecurityException in t= "+String.valueOf(t2-t1)+" ms.",e);
			}
			throw new ServiceException(e);
		}

		t2 = System.currentTimeMillis();
		if (timeLogger.isTraceEnabled()) {
			timeLogger.trace("Finished authorization in t= "+String.valueOf(t2-t1)+" ms.");
		}
		
		try {
			MultivaluedMap<String, String> params = ctx.getUriInfo()
					.getQueryParameters();
			AssetQuery q;
			if (timeLogger.isTraceEnabled()) {
				timeLogger.trace("Creating query");
				t1 = System.currentTimeMillis();
			}
			// The query is built from the URI query parameters, so the same parameters that pick
			// the engine also shape the query.
			q = getAssetQuery(assettype, params, 100);
			t2 = System.currentTimeMillis();
			if (timeLogger.isTraceEnabled()) {
				timeLogger.trace("Created query in t= "+String.valueOf(t2-t1)+" ms.");
			}
			

			// A path is computed only when a site name is given; otherwise null reaches the search
			// service.
			String path = null;
			if (sitename != null) {
				path = getPath(ctx);
				// How many path segments trimPath is given depends on the URL shape: 3 when an
				// asset type is present, 1 for a site-only request.
				final int skip;
				if (assettype != null) {
					skip = 3;
				} else {
					skip = 1;
				}
				path = trimPath(path, skip);
			}

			String searchengine = params.getFirst("searchengine");
			GenericRESTResponse<AssetsBean> resp;
			if (timeLogger.isTraceEnabled()) {
				timeLogger.trace("Searching using engine: "+searchengine);
				t1 = System.currentTimeMillis();
			}
			// Only the exact value "dbbasic" selects the database search; any other value, or a
			// missing parameter, uses Lucene. A new search service is created for each request.
			if ("dbbasic".equals(searchengine)) {
				resp = new GenericRESTResponse<AssetsBean>(
						new DBSearchService().getAssets(ics, path, sitename,
								assettype, q));
			} else {
				resp = new GenericRESTResponse<AssetsBean>(
						new LuceneSearchService().getAssets(ics, path,
								sitename, assettype, q));
			}
			t2 = System.currentTimeMillis();
			if (timeLogger.isTraceEnabled()) {
				timeLogger.trace("Finished search in t= "+String.valueOf(t2-t1)+" ms.");
			}
			return resp;

		} catch (MalformedURLException e) {
			throw new ServiceException(e);

		}
	}
}
