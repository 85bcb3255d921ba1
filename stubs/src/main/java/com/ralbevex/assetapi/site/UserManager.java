// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.assetapi.site;

import com.ralbevex.assetapi.common.SiteAccessException;
import com.ralbevex.assetapi.query.Condition;
import com.ralbevex.assetapi.query.QueryResultWrapper;
import com.ralbevex.assetapi.query.SortOrder;

import java.util.List;

/** Reads and writes users. */
public interface UserManager {

	List<User> read(List<String> names) throws SiteAccessException;

	/** The users that meet the condition (null for all), sorted, from start; count 0 or less for all. */
	QueryResultWrapper<List<User>> read(Condition condition, List<SortOrder> sorts, int start, int count)
			throws SiteAccessException;

	/** The names of the users that meet the condition (null for all), sorted by name; count 0 or less for all. */
	QueryResultWrapper<List<String>> list(Condition condition, boolean ascending, int start, int count)
			throws SiteAccessException;

	void create(List<User> users) throws SiteAccessException;

	void update(List<User> users) throws SiteAccessException;

	void delete(List<String> names) throws SiteAccessException;

	UserDef getUserDef() throws SiteAccessException;
}
