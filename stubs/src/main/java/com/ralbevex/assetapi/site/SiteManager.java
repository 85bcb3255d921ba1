// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.assetapi.site;

import com.ralbevex.assetapi.common.SiteAccessException;
import com.ralbevex.assetapi.query.Condition;
import com.ralbevex.assetapi.query.QueryResultWrapper;
import com.ralbevex.assetapi.query.SortOrder;

import java.util.List;

/** Reads and writes sites. */
public interface SiteManager {

	/** The sites of those names; an unknown name is a SiteAccessException. */
	List<Site> read(List<String> names) throws SiteAccessException;

	void create(List<Site> sites) throws SiteAccessException;

	void update(List<Site> sites) throws SiteAccessException;

	void delete(List<String> names) throws SiteAccessException;

	/** The sites that meet the condition (null for all), sorted, from start; count -1 for all. */
	QueryResultWrapper<List<SiteInfo>> list(Condition condition, List<SortOrder> sorts, int start, int count)
			throws SiteAccessException;
}
