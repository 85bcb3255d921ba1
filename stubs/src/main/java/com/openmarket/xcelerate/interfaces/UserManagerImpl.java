// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.openmarket.xcelerate.interfaces;

import COM.FutureTense.Access.Rows;
import COM.FutureTense.Interfaces.ICS;

import com.openmarket.basic.interfaces.AssetException;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The older user manager of one ICS, reading the rows the user manager writes: SystemUsers and the roles
 * per site in UserPublication (sites by id).
 */
public class UserManagerImpl implements IUserManager {

	public UserManagerImpl(ICS ics) {
	}

	public IUser getUser(String id) throws AssetException {
		try {
			return find("id", Long.valueOf(id));
		} catch (NumberFormatException e) {
			return null;
		}
	}

	public IUser getUserFromName(String name) throws AssetException {
		return name == null ? null : find("username", name);
	}

	public boolean doesUserHaveRole(String userId, String role, String siteId) throws AssetException {
		IUser user = getUser(userId);
		return user != null && Arrays.asList(user.getSiteRoles(siteId).getRoles()).contains(role);
	}

	private static IUser find(String column, Object value) throws AssetException {
		List<String[]> users = select("select id, username from SystemUsers where " + column + " = ?", value);
		if (users.isEmpty()) {
			return null;
		}
		Map<Long, List<String>> roles = new LinkedHashMap<Long, List<String>>();
		for (String[] r : select("select pubid, acl from UserPublication where username = ? order by pubid, acl",
				users.get(0)[1])) {
			roles.computeIfAbsent(Long.valueOf(r[0]), k -> new ArrayList<String>()).add(r[1]);
		}
		return new StoredUser(users.get(0)[0], users.get(0)[1], roles);
	}

	private static List<String[]> select(String sql, Object param) throws AssetException {
		try {
			return Rows.select(sql, Arrays.asList(param));
		} catch (SQLException e) {
			throw new AssetException("Cannot read the users: " + e.getMessage(), e);
		}
	}

	/** A user as the store held it when it was read, with its roles by site id. */
	private static final class StoredUser implements IUser {

		private final String id;
		private final String name;
		private final Map<Long, List<String>> roles;

		StoredUser(String id, String name, Map<Long, List<String>> roles) {
			this.id = id;
			this.name = name;
			this.roles = roles;
		}

		public String getID() {
			return id;
		}

		public String getDisplayableUserName() {
			return name;
		}

		public ISiteList getSites() {
			return () -> roles.keySet().toArray(new Long[0]);
		}

		public IRoleList getSiteRoles(String siteId) {
			List<String> held;
			try {
				held = roles.get(Long.valueOf(siteId));
			} catch (NumberFormatException e) {
				held = null;
			}
			String[] names = held == null ? new String[0] : held.toArray(new String[0]);
			return () -> names;
		}
	}
}
