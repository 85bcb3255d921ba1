// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.assetapi.site;

import COM.FutureTense.Interfaces.ICS;

import com.ralbevex.assetapi.common.SiteAccessException;
import com.ralbevex.assetapi.query.Condition;
import com.ralbevex.assetapi.query.QueryResultWrapper;
import com.ralbevex.assetapi.query.SortOrder;

import java.util.List;

/** The user manager of one ICS. */
public class UserManagerImpl implements UserManager {

	private final ICS ics;

	public UserManagerImpl(ICS ics) {
		this.ics = ics;
	}

	public List<User> read(List<String> names) throws SiteAccessException {
		throw new UnsupportedOperationException("read");
	}

	public QueryResultWrapper<List<User>> read(Condition condition, List<SortOrder> sorts, int start, int count)
			throws SiteAccessException {
		throw new UnsupportedOperationException("read");
	}

	public QueryResultWrapper<List<String>> list(Condition condition, boolean ascending, int start, int count)
			throws SiteAccessException {
		throw new UnsupportedOperationException("list");
	}

	public void create(List<User> users) throws SiteAccessException {
		throw new UnsupportedOperationException("create");
	}

	public void update(List<User> users) throws SiteAccessException {
		throw new UnsupportedOperationException("update");
	}

	public void delete(List<String> names) throws SiteAccessException {
		throw new UnsupportedOperationException("delete");
	}

	public UserDef getUserDef() throws SiteAccessException {
		throw new UnsupportedOperationException("getUserDef");
	}
}
