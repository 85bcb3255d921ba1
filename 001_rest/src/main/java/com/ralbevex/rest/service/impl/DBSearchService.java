/*
 * Runs an AssetQuery against the asset database. It resolves the optional site name to an id and
 * checks that the asset type loads. It then joins the query's conditions with AND, adding a
 * status-not-VO filter unless a status condition was given. Finally it either searches and
 * converts the result into an AssetsBean, or fetches only a count. Each step is timed on a
 * separate logger at trace level, reusing two shared timestamps, and operations are narrowed to
 * BETWEEN, LIKE or EQUALS before the query is built.
 */
package com.ralbevex.rest.service.impl;

import COM.FutureTense.Interfaces.ICS;

import com.ralbevex.assetapi.common.AssetAccessException;
import com.ralbevex.assetapi.common.SiteAccessException;
import com.ralbevex.assetapi.query.AssetSearchResult;
import com.ralbevex.assetapi.query.AssetSearcher;
import com.ralbevex.assetapi.query.AssetSearcherImpl;
import com.ralbevex.assetapi.query.Condition;
import com.ralbevex.assetapi.query.ConditionFactory;
import com.ralbevex.assetapi.query.OpTypeEnum;
import com.ralbevex.assetapi.query.Query;
import com.ralbevex.assetapi.query.SimpleQuery;
import com.ralbevex.assetapi.site.SiteManager;
import com.ralbevex.assetapi.site.SiteManagerImpl;
import com.ralbevex.assetapi.util.AssetUtil;
import com.ralbevex.rest.NotFoundException;
import com.ralbevex.rest.ServiceException;
import com.ralbevex.rest.beans.AssetsBean;
import com.ralbevex.rest.service.AssetQuery;
import com.ralbevex.rest.service.Operation;
import com.ralbevex.rest.service.SortOrder;
import com.ralbevex.rest.util.BeanFactory;
import com.openmarket.xcelerate.asset.AssetType;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Service for searching for assets in the database.
 */
public class DBSearchService extends BaseAssetsSearchService {

    /**
     * Separate category so timing traces can be switched on without the general debug logging.
     */
    private static Log timeLogger = LogFactory.getLog("com.ralbevex.rest.time");

    /**
     * Runs q against the database and returns either matching assets or only their count.
     * A ServiceException thrown inside the outer try, such as the NotFoundException cases, leaves
     * as it is; anything else leaves as a ServiceException from the final catch.
     */
    public AssetsBean getAssets(ICS ics, String path, String sitename, String assetType, AssetQuery q)
            throws ServiceException {
    	// t1 is set only when trace is enabled, while t2 is always set, so the logged durations
    	// are meaningful only under trace. t1 also carries over between steps: each condition
    	// iteration logs the time since condition building began, not the time for that iteration.
    	long t1= 0;
    	long t2= 0;
        try {

            // Stays null when no site name is given and is passed to setSite unchanged.
            Long siteId = null;
            if (null != sitename) {
                try {
                    SiteManager sm = new SiteManagerImpl(ics);
                    if (timeLogger.isTraceEnabled()) {
                    	timeLogger.trace("Reading site ID for: " + sitename);
                    	t1 = System.currentTimeMillis();
                    }
                    
                    // Reads only the named site and takes the id of the first entry returned.
                    siteId = sm.read(Collections.singletonList(sitename)).get(0).getId();
                    t2 = System.currentTimeMillis();
                    if (timeLogger.isTraceEnabled()) {
                    	timeLogger.trace("Retrieved siteID: " + siteId + " in t= " + String.valueOf(t2-t1) + " ms.");
                    }

                } catch (final SiteAccessException ex) {
                    t2 = System.currentTimeMillis();
                    if (timeLogger.isTraceEnabled()) {
                    	timeLogger.trace("SiteAccessException for: " + sitename + " in t= " + String.valueOf(t2-t1) + " ms.", ex);
                    }
                    throw new NotFoundException("Site " + sitename
                            + " does not exist in Content Server");
                }
            }
            // The type is checked after the site lookup, so an unknown site is reported before an
            // unknown type.
            if (!_isTypeExist(ics, assetType)) {
                throw new NotFoundException("AssetType " + assetType
                        + " does not exist in Content Server");
            }

            if (timeLogger.isTraceEnabled()) {
            	timeLogger.trace("Creating condition");
            	t1 = System.currentTimeMillis();
            }
            Condition cond = null;
            Set<String> conditionFieldNames = new HashSet<String>();
            // For example, name contains "a" plus price range 10:20 becomes (name LIKE a) and
            // (price BETWEEN 10, 20), with conditions joined in list order.
            for (AssetQuery.Condition c : q.getConditions()) {
                if (null == cond) {
                    cond = ConditionFactory.createCondition(c.getFieldName(),
                            _toOpTypeEnum(c.getOp()), c.getValues());

                    t2 = System.currentTimeMillis();
                    if (timeLogger.isTraceEnabled()) {
                    	timeLogger.trace("Iterating to create condition in t= " + String.valueOf(t2-t1) + " ms.");
                    }
                } else {
                    cond = cond.and(ConditionFactory.createCondition(
                            c.getFieldName(), _toOpTypeEnum(c.getOp()),
                            c.getValues()));
                    t2 = System.currentTimeMillis();
                    if (timeLogger.isTraceEnabled()) {
                    	timeLogger.trace("Iterating to create condition in t= " + String.valueOf(t2-t1) + " ms.");
                    }
                }
                // Collected so an explicit status condition from the caller can be detected below.
                conditionFieldNames.add(c.getFieldName());
            }

            // filter out the VO
            if (!conditionFieldNames.contains("status")) {
                // With no request conditions, the status filter becomes the whole condition; any
                // caller condition on status, whatever its operation, suppresses this filter.
                if (null == cond) {
                    cond = ConditionFactory.createCondition("status",
                            OpTypeEnum.NOT_EQUALS, "VO");
                } else {
                    cond = cond.and(ConditionFactory.createCondition("status",
                            OpTypeEnum.NOT_EQUALS, "VO"));
                }
            }
            t2 = System.currentTimeMillis();
            if (timeLogger.isTraceEnabled()) {
            	timeLogger.trace("Finished creating condition in t= " + String.valueOf(t2-t1) + " ms.");
            }
            Query query = new SimpleQuery(q.getType(), q.getSubtype(), cond,
                    q.getAttributes(), _toSortOrder(q.getSorts()));

            // The start index comes from the request, which is 0 unless a startindex key was
            // given.
            query.getProperties().setIsBasicSearch(true);
            query.getProperties().setStartIndex(q.getStartIndex());
            query.getProperties().setSite(siteId);

            int maxRows = q.getNumResults();
            // A count of zero or less, e.g. count=0, leaves the searcher's max rows unset.
            if (maxRows > 0) {
                query.getProperties().setMaxRows(maxRows);
            }
            
           // return a bean holding search result
            AssetsBean ret = null;
            
           
          // Remains null on the count-only branch, where it is not used.
          AssetSearchResult result=null;
            if (!q.isCountOnly()) {
            	try {
					if (timeLogger.isTraceEnabled()) {
						timeLogger.trace("Performing search");
						t1 = System.currentTimeMillis();
					}
					// perform search
					final AssetSearcher searcher = new AssetSearcherImpl(ics);
					result = searcher.search(query);
					t2 = System.currentTimeMillis();
					if (timeLogger.isTraceEnabled()) {
						timeLogger.trace("Finished searching in t= " + String.valueOf(t2 - t1) + " ms.");
					}
				} catch (final AssetAccessException e) {
					t2 = System.currentTimeMillis();
					if (timeLogger.isTraceEnabled()) {
						timeLogger.trace("AssetAccessException in t= " + String.valueOf(t2 - t1) + " ms.", e);
					}
					// Wrapped here so it leaves as a ServiceException and the outer catch rethrows
					// it unchanged.
					throw new ServiceException(e);
				}

            	if (timeLogger.isTraceEnabled()) {
            		timeLogger.trace("Populating results into AssetsBean");
            		t1 = System.currentTimeMillis();
            	}
                // Attribute names are read back from the built query rather than from q.
                ret = BeanFactory.getAssetsFromDBSearchResult(result, query.getAttributeNames(), path, q
                        .getStartIndex(), q.isCountOnly());
                t2 = System.currentTimeMillis();
                if (timeLogger.isTraceEnabled()) {
                	timeLogger.trace("Completed populating AssetsBean in t= " + String.valueOf(t2-t1) + " ms.");
                }
            } else {
            	if (timeLogger.isTraceEnabled()) {
            		timeLogger.trace("Getting count");
            		t1 = System.currentTimeMillis();
            	}
                // Runs the same query, with its start index and max rows, through AssetUtil; the
                // bean then carries only the count.
                int count = AssetUtil.getAssetsCount(ics, query, q.getType(),
                        q.getSubtype());
                t2 = System.currentTimeMillis();
                if (timeLogger.isTraceEnabled()) {
                	timeLogger.trace("Completed getting count in t= " + String.valueOf(t2-t1) + " ms.");
                }
                ret = new AssetsBean();
                ret.setCount(BigInteger.valueOf(count));
            }

            return ret;

        } catch (ServiceException e) {
            throw e;
        } catch (Exception e) {
        	t2 = System.currentTimeMillis();
        	if (timeLogger.isTraceEnabled()) {
        		timeLogger.trace("Exception in t= " + String.valueOf(t2-t1) + " ms.", e);
        	}
            throw new ServiceException(e);
        }

    }

    /**
     * An asset type counts as existing when AssetType.Load returns a non-null result.
     */
    private boolean _isTypeExist(ICS ics, String assettype) {
    	long t1= 0;
    	long t2= 0;
    	if (timeLogger.isTraceEnabled()) {
    		timeLogger.trace("Fetching Asset type: " + assettype);
    		t1 = System.currentTimeMillis();
    	}
        AssetType a = AssetType.Load(ics, assettype);
        t2 = System.currentTimeMillis();
        if (timeLogger.isTraceEnabled()) {
        	timeLogger.trace("Fetched Asset type: " + assettype + " in t= " + String.valueOf(t2-t1) + " ms.");
        }
        return null != a;
    }

    /**
     * Copies field name and direction into the asset API's SortOrder in the same order; the locale
     * is not carried over.
     */
    private List<com.ralbevex.assetapi.query.SortOrder> _toSortOrder(List<SortOrder> sorts) {
        List<com.ralbevex.assetapi.query.SortOrder> ret = new ArrayList<com.ralbevex.assetapi.query.SortOrder>();
        for (SortOrder s : sorts) {
            com.ralbevex.assetapi.query.SortOrder order = new com.ralbevex.assetapi.query.SortOrder(
                    s.getFieldName(), s.getAse());
            ret.add(order);
        }
        return ret;
    }

    /**
     * Only RANGE and CONTAINS have their own mapping; any other operation, such as STARTS_WITH or
     * PHRASE, is sent as EQUALS.
     */
    private OpTypeEnum _toOpTypeEnum(Operation op) {
        switch (op) {
        case RANGE:
            return OpTypeEnum.BETWEEN;
        case CONTAINS:
            return OpTypeEnum.LIKE;
        }
        return OpTypeEnum.EQUALS;
    }

}
