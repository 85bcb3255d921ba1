/*
 * Runs an asset search on the "lucene" engine and turns the hits into an AssetsBean. An optional
 * site name is first resolved to a site id, and an optional asset type is checked to exist; either
 * failure ends as NotFoundException. A query expression is then built from the AssetQuery and
 * searched against one index source: the asset type, or "Global" when none is given.
 */
package com.ralbevex.rest.service.impl;

import COM.FutureTense.Interfaces.ICS;

import com.ralbevex.assetapi.common.SiteAccessException;
import com.ralbevex.assetapi.site.Site;
import com.ralbevex.assetapi.site.SiteManager;
import com.ralbevex.assetapi.site.SiteManagerImpl;
import com.ralbevex.cs.core.search.data.ResultRow;
import com.ralbevex.cs.core.search.engine.SearchEngine;
import com.ralbevex.cs.core.search.engine.SearchEngineException;
import com.ralbevex.cs.core.search.engine.SearchResult;
import com.ralbevex.cs.core.search.query.QueryExpression;
import com.ralbevex.rest.NotFoundException;
import com.ralbevex.rest.ServiceException;
import com.ralbevex.rest.beans.AssetsBean;
import com.ralbevex.rest.service.AssetQuery;
import com.ralbevex.rest.util.BeanFactory;
import com.ralbevex.search.util.SearchUtils;
import com.openmarket.xcelerate.asset.AssetType;

import java.math.BigInteger;
import java.util.Collections;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A search service implementation backed by Lucene engine. This service
 * requires Lucene engine to be installed and configured.
 * 
 */
public class LuceneSearchService extends BaseAssetsSearchService {

	private static Log logger = LogFactory.getLog("com.ralbevex.rest");

	public AssetsBean getAssets(final ICS ics, final String path,
	        final String sitename, final String assettype, final AssetQuery q)
	        throws ServiceException {

		// Stays null when no site name is given, and is passed on as null to the query builder.
		Long siteId = null;
		if (null != sitename) {
			try {
				final SiteManager sm = new SiteManagerImpl(ics);
				final Site site = sm.read(Collections.singletonList(sitename))
				        .get(0);
				siteId = site.getId();
			} catch (final SiteAccessException ex) {
				throw new NotFoundException("Site " + sitename
				        + " does not exist in Content Server");
			}
		}

		// A type counts as valid only if it loads, and an unknown type is reported as a missing
		// index source instead of being searched.
		if ((null != assettype && !isTypeExist(ics, assettype))) {
			throw new NotFoundException("No valid search index source were found");
		}

		try {
			final String source = (assettype != null) ? assettype : "Global";

			final QueryExpression expr = BeanFactory.getQueryExpression(source, q,
			        siteId);

			final AssetsBean ret;
			// A null expression skips the engine and yields an empty result with count, start
			// index and total all zero.
			if (null != expr) {
				final SearchEngine engine = SearchUtils.getSearchEngineConfig()
				        .getEngine("lucene");
				if (logger.isDebugEnabled()) {
					logger.debug("Searching against " + source + " with expression "
					        + expr.toString());
				}
				final SearchResult<ResultRow> results = engine.search(
				        Collections.singletonList(source), expr);

				// q must be non-null on this path, because its attributes, start index and
				// count-only flag shape the returned bean.
				ret = BeanFactory.getAssetsFromSearchResults(results, q.getAttributes(),
				        q.getStartIndex(), path, q.isCountOnly());
			} else {
				ret = new AssetsBean();
				ret.setCount(BigInteger.valueOf(0));
				ret.setStartindex(BigInteger.valueOf(0));
				ret
				        .setTotal(BigInteger
				                .valueOf(0));
			}

			return ret;
		} catch (final SearchEngineException e) {
			// Engine failures reach the caller as a server error with code 500.
			final ServiceException serviceException = new ServiceException(e);
			serviceException.setErrorCode(500);
			throw serviceException;
		}
	}

	/**
	 * True only when AssetType.Load finds a definition for the name.
	 */
	private boolean isTypeExist(final ICS ics, final String assettype) {
		final AssetType assetType = AssetType.Load(ics, assettype);
		return null != assetType;
	}

}
