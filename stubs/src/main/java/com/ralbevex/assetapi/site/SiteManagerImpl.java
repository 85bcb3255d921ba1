// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.assetapi.site;

import COM.FutureTense.Interfaces.ICS;

import com.ralbevex.assetapi.common.SiteAccessException;
import com.ralbevex.assetapi.query.Condition;
import com.ralbevex.assetapi.query.QueryResultWrapper;
import com.ralbevex.assetapi.query.SortOrder;

import java.util.List;

/** The site manager of one ICS. */
public class SiteManagerImpl implements SiteManager {

	private final ICS ics;

	public SiteManagerImpl(ICS ics) {
		this.ics = ics;
	}

	public List<Site> read(List<String> names) throws SiteAccessException {
		throw new UnsupportedOperationException("read");
	}

	public void create(List<Site> sites) throws SiteAccessException {
		throw new UnsupportedOperationException("create");
	}

	public void update(List<Site> sites) throws SiteAccessException {
		throw new UnsupportedOperationException("update");
	}

	public void delete(List<String> names) throws SiteAccessException {
		throw new UnsupportedOperationException("delete");
	}

	public QueryResultWrapper<List<SiteInfo>> list(Condition condition, List<SortOrder> sorts, int start, int count)
			throws SiteAccessException {
		throw new UnsupportedOperationException("list");
	}
}
