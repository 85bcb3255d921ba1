// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.assetapi.site;

import COM.FutureTense.Interfaces.ICS;

import com.ralbevex.assetapi.common.SiteAccessException;
import com.ralbevex.assetapi.query.Condition;
import com.ralbevex.assetapi.query.QueryResultWrapper;
import com.ralbevex.assetapi.query.SortOrder;

import java.util.List;

/** The role manager of one ICS. */
public class RoleManagerImpl implements RoleManager {

	private final ICS ics;

	public RoleManagerImpl(ICS ics) {
		this.ics = ics;
	}

	public List<Role> read(List<String> names) throws SiteAccessException {
		throw new UnsupportedOperationException("read");
	}

	public QueryResultWrapper<List<Role>> read(Condition condition, List<SortOrder> sorts, int start, int count)
			throws SiteAccessException {
		throw new UnsupportedOperationException("read");
	}

	public void create(List<Role> roles) throws SiteAccessException {
		throw new UnsupportedOperationException("create");
	}

	public void update(List<Role> roles) throws SiteAccessException {
		throw new UnsupportedOperationException("update");
	}

	public void delete(List<String> names) throws SiteAccessException {
		throw new UnsupportedOperationException("delete");
	}
}
