// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.security;

import COM.FutureTense.Access.Rows;
import COM.FutureTense.Interfaces.ICS;

import com.ralbevex.cs.core.security.SecurityException;
import com.ralbevex.cs.core.security.UserGroupManager;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Reads the users' group memberships in the store (table UserGroup, by user name). */
public class UserGroupManagerImpl implements UserGroupManager {

	public UserGroupManagerImpl(ICS ics) {
	}

	public List<String> getUserGroups(String username) throws SecurityException {
		List<String> groups = new ArrayList<String>();
		if (username == null) {
			return groups;
		}
		for (String[] row : select("select groupname from UserGroup where username = ? order by groupname",
				Arrays.asList(username))) {
			groups.add(row[0]);
		}
		return groups;
	}

	/** Every user that belongs to a group, with its groups, by user name. */
	public Map<String, List<String>> listUserGroups() throws SecurityException {
		Map<String, List<String>> users = new LinkedHashMap<String, List<String>>();
		for (String[] row : select("select username, groupname from UserGroup order by username, groupname",
				Collections.emptyList())) {
			List<String> groups = users.get(row[0]);
			if (groups == null) {
				groups = new ArrayList<String>();
				users.put(row[0], groups);
			}
			groups.add(row[1]);
		}
		return users;
	}

	private static List<String[]> select(String sql, List<?> params) throws SecurityException {
		try {
			return Rows.select(sql, params);
		} catch (SQLException e) {
			throw new SecurityException("Cannot read the group memberships: " + e.getMessage(), e);
		}
	}
}
