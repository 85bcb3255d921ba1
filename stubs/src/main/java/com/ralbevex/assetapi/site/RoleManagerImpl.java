// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.assetapi.site;

import COM.FutureTense.Access.Rows;
import COM.FutureTense.Interfaces.ICS;

import com.ralbevex.assetapi.common.AssetExceptionEnum;
import com.ralbevex.assetapi.common.SiteAccessException;
import com.ralbevex.assetapi.query.Condition;
import com.ralbevex.assetapi.query.QueryResultWrapper;
import com.ralbevex.assetapi.query.RowFilter;
import com.ralbevex.assetapi.query.SortOrder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** The role manager of one ICS: the roles are the rows of table SystemRoles (name, description). */
public class RoleManagerImpl implements RoleManager {

	private final ICS ics;

	public RoleManagerImpl(ICS ics) {
		this.ics = ics;
	}

	/** The named roles, in the order asked; an unknown name fails with NOTEXIST. */
	public List<Role> read(List<String> names) throws SiteAccessException {
		List<Role> roles = new ArrayList<Role>();
		for (String name : names) {
			List<String[]> rows = select("select name, description from SystemRoles where name = ?",
					Arrays.asList(name));
			if (rows.isEmpty()) {
				throw new SiteAccessException(AssetExceptionEnum.NOTEXIST, "No such role: " + name);
			}
			roles.add(new RoleImpl(rows.get(0)[0], rows.get(0)[1]));
		}
		return roles;
	}

	/** The roles that meet the condition (fields name and description), sorted, from start; count 0 or less for all. */
	public QueryResultWrapper<List<Role>> read(Condition condition, List<SortOrder> sorts, int start, int count)
			throws SiteAccessException {
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (String[] row : select("select name, description from SystemRoles order by name", Collections.emptyList())) {
			Map<String, String> fields = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
			fields.put("name", row[0]);
			fields.put("description", row[1]);
			rows.add(fields);
		}
		QueryResultWrapper<List<Map<String, String>>> page = RowFilter.select(rows, condition, sorts, start, count);
		List<Role> roles = new ArrayList<Role>();
		for (Map<String, String> row : page.getList()) {
			roles.add(new RoleImpl(row.get("name"), row.get("description")));
		}
		return new QueryResultWrapper<List<Role>>(roles, page.getStart(), page.getCount(), page.getTotal());
	}

	/** Adds the roles; a name already taken fails. */
	public void create(List<Role> roles) throws SiteAccessException {
		for (Role role : roles) {
			if (!select("select name from SystemRoles where name = ?", Arrays.asList(role.getName())).isEmpty()) {
				throw new SiteAccessException("The role exists already: " + role.getName());
			}
			write("insert into SystemRoles (name, description) values (?, ?)", role.getName(), role.getDescription());
		}
	}

	/** Writes the roles' descriptions; an unknown name fails with NOTEXIST. */
	public void update(List<Role> roles) throws SiteAccessException {
		for (Role role : roles) {
			if (write("update SystemRoles set description = ? where name = ?", role.getDescription(),
					role.getName()) == 0) {
				throw new SiteAccessException(AssetExceptionEnum.NOTEXIST, "No such role: " + role.getName());
			}
		}
	}

	/** Removes the named roles; an unknown name fails with NOTEXIST. */
	public void delete(List<String> names) throws SiteAccessException {
		for (String name : names) {
			if (write("delete from SystemRoles where name = ?", name) == 0) {
				throw new SiteAccessException(AssetExceptionEnum.NOTEXIST, "No such role: " + name);
			}
		}
	}

	private static List<String[]> select(String sql, List<?> params) throws SiteAccessException {
		try {
			return Rows.select(sql, params);
		} catch (SQLException e) {
			throw new SiteAccessException("Cannot read the roles: " + e.getMessage(), e);
		}
	}

	private static int write(String sql, Object... params) throws SiteAccessException {
		try {
			return Rows.write(sql, params);
		} catch (SQLException e) {
			throw new SiteAccessException("Cannot write the roles: " + e.getMessage(), e);
		}
	}
}
