// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.openmarket.xcelerate.interfaces;

import COM.FutureTense.Access.Rows;
import COM.FutureTense.Interfaces.ICS;

import com.openmarket.basic.interfaces.AssetException;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.List;

/**
 * The older user manager of one ICS, over the users of SystemUsers and their roles on sites in
 * UserPublication (one row per user, site and role, the role in acl).
 */
public class UserManagerImpl implements IUserManager {

	private final ICS ics;

	public UserManagerImpl(ICS ics) {
		this.ics = ics;
	}

	public IUser getUser(String id) throws AssetException {
		throw new UnsupportedOperationException("getUser");
	}

	public IUser getUserFromName(String name) throws AssetException {
		List<String[]> rows = select("select id, username from SystemUsers where username = ?", name);
		if (rows.isEmpty()) {
			return null;
		}
		String id = rows.get(0)[0];
		String username = rows.get(0)[1];
		return new IUser() {
			public String getID() {
				return id;
			}

			public String getDisplayableUserName() {
				return username;
			}

			public ISiteList getSites() {
				List<String[]> sites = selectRows("select distinct pubid from UserPublication where username = ? order by pubid",
						username);
				return () -> sites.stream().map(r -> Long.valueOf(r[0])).toArray(Long[]::new);
			}

			public IRoleList getSiteRoles(String siteId) {
				List<String[]> roles = selectRows("select acl from UserPublication where username = ? and pubid = ? order by id",
						username, siteId);
				return () -> roles.stream().map(r -> r[0]).toArray(String[]::new);
			}
		};
	}

	public boolean doesUserHaveRole(String userId, String role, String siteId) throws AssetException {
		return !select("select p.id from UserPublication p join SystemUsers u on u.username = p.username"
				+ " where u.id = ? and p.acl = ? and p.pubid = ?", userId, role, siteId).isEmpty();
	}

	private static List<String[]> select(String sql, Object... params) throws AssetException {
		try {
			return Rows.select(sql, Arrays.asList(params));
		} catch (SQLException e) {
			throw new AssetException("Cannot read the users: " + e.getMessage(), e);
		}
	}

	/** For the IUser members, which declare no exception. */
	private static List<String[]> selectRows(String sql, Object... params) {
		try {
			return Rows.select(sql, Arrays.asList(params));
		} catch (SQLException e) {
			throw new IllegalStateException("Cannot read the users: " + e.getMessage(), e);
		}
	}
}
