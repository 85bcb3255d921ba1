// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.assetapi.site;

import com.ralbevex.assetapi.common.SiteAccessException;
import com.ralbevex.assetapi.query.Condition;
import com.ralbevex.assetapi.query.QueryResultWrapper;
import com.ralbevex.assetapi.query.SortOrder;

import java.util.List;

/** Reads and writes roles. */
public interface RoleManager {

	List<Role> read(List<String> names) throws SiteAccessException;

	/** The roles that meet the condition (null for all), sorted, from start; count 0 or less for all. */
	QueryResultWrapper<List<Role>> read(Condition condition, List<SortOrder> sorts, int start, int count)
			throws SiteAccessException;

	void create(List<Role> roles) throws SiteAccessException;

	void update(List<Role> roles) throws SiteAccessException;

	void delete(List<String> names) throws SiteAccessException;
}
