// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.assetapi.site;

import COM.FutureTense.Access.Rows;
import COM.FutureTense.CS.Store;
import COM.FutureTense.Interfaces.ICS;

import com.ralbevex.assetapi.common.AssetExceptionEnum;
import com.ralbevex.assetapi.common.SiteAccessException;
import com.ralbevex.assetapi.def.AttributeTypeEnum;
import com.ralbevex.assetapi.query.Condition;
import com.ralbevex.assetapi.query.QueryResultWrapper;
import com.ralbevex.assetapi.query.RowFilter;
import com.ralbevex.assetapi.query.SortOrder;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * The user manager of one ICS, over the store: SystemUsers (id, name, password as plain text, ACLs as a
 * comma list, last login), UserAttr (the values of the attributes that UserAttrDef defines: email,
 * locale, timezone and image have members of their own, the rest are other attributes), UserGroup
 * (groups) and UserPublication (roles per site). Names compare ignoring case. The lists filter, sort and
 * page rows of the fields id, name, lastloggedin and every attribute.
 */
public class UserManagerImpl implements UserManager {

	private static final List<String> OWN = Arrays.asList("email", "locale", "timezone", "image");

	public UserManagerImpl(ICS ics) {
	}

	/** The users of those names that exist, in the order asked; unknown names are left out. */
	public List<User> read(List<String> names) throws SiteAccessException {
		Map<String, UserImpl> all = load();
		List<User> found = new ArrayList<User>();
		for (String name : names) {
			UserImpl user = name == null ? null : all.get(name);
			if (user != null) {
				found.add(user);
			}
		}
		return found;
	}

	public QueryResultWrapper<List<User>> read(Condition condition, List<SortOrder> sorts, int start, int count)
			throws SiteAccessException {
		QueryResultWrapper<List<UserRow>> page = RowFilter.select(rows(), condition, sorts, start, count);
		List<User> users = new ArrayList<User>();
		for (UserRow row : page.getList()) {
			users.add(row.user);
		}
		return new QueryResultWrapper<List<User>>(users, page.getStart(), page.getCount(), page.getTotal());
	}

	/** Every matching name, sorted; the start, count and total are those of the page the caller cuts from it. */
	public QueryResultWrapper<List<String>> list(Condition condition, boolean ascending, int start, int count)
			throws SiteAccessException {
		List<UserRow> rows = rows();
		List<SortOrder> sorts = Arrays.asList(new SortOrder("name", ascending));
		QueryResultWrapper<List<UserRow>> page = RowFilter.select(rows, condition, sorts, start, count);
		List<String> names = new ArrayList<String>();
		for (UserRow row : RowFilter.select(rows, condition, sorts, 0, 0).getList()) {
			names.add(row.user.getName());
		}
		return new QueryResultWrapper<List<String>>(names, page.getStart(), page.getCount(), page.getTotal());
	}

	/** Stores new users, each with the id it names or a new one, which is written back to it. */
	public void create(List<User> users) throws SiteAccessException {
		write(c -> {
			for (User user : users) {
				if (user.getName() == null || user.getName().trim().isEmpty()) {
					throw new SiteAccessException("A user needs a name");
				}
				if (exists("select id from SystemUsers where username = ?", user.getName())) {
					throw new SiteAccessException("The user " + user.getName() + " already exists");
				}
				long id;
				try {
					id = user.getId() == null ? nextId() : Long.parseLong(user.getId());
				} catch (NumberFormatException e) {
					throw new SiteAccessException("A user id is a number: " + user.getId());
				}
				run(c, "insert into SystemUsers (id, username, password, acl) values (?, ?, ?, ?)", id, user.getName(),
						password(user), acls(user));
				user.setId(String.valueOf(id));
				writeParts(c, user);
			}
		});
	}

	/** Replaces what is stored of the users of those names; a null or blank password keeps the stored one. */
	public void update(List<User> users) throws SiteAccessException {
		write(c -> {
			for (User user : users) {
				if (run(c, "update SystemUsers set acl = ?, password = coalesce(?, password) where username = ?",
						acls(user), password(user), user.getName()) == 0) {
					throw new SiteAccessException(AssetExceptionEnum.NOTEXIST, "No user " + user.getName());
				}
				clearParts(c, user.getName());
				writeParts(c, user);
			}
		});
	}

	public void delete(List<String> names) throws SiteAccessException {
		write(c -> {
			for (String name : names) {
				if (run(c, "delete from SystemUsers where username = ?", name) == 0) {
					throw new SiteAccessException(AssetExceptionEnum.NOTEXIST, "No user " + name);
				}
				clearParts(c, name);
			}
		});
	}

	public UserDef getUserDef() throws SiteAccessException {
		List<UserAttributeDef> defs = new ArrayList<UserAttributeDef>();
		for (String[] r : select("select name, uiformname, required, type from UserAttrDef order by ordinal")) {
			defs.add(new AttrDef(r[0], r[1], Boolean.parseBoolean(r[2]), AttributeTypeEnum.valueOf(r[3])));
		}
		return () -> defs;
	}

	/** Every user with all that is stored of it, by name. */
	private static Map<String, UserImpl> load() throws SiteAccessException {
		Map<String, UserImpl> users = new TreeMap<String, UserImpl>(String.CASE_INSENSITIVE_ORDER);
		for (String[] r : select("select id, username, acl, lastlogin from SystemUsers order by username")) {
			UserImpl user = new UserImpl();
			user.setId(r[0]);
			user.setName(r[1]);
			user.setACLs(r[2] == null || r[2].isEmpty() ? null : Arrays.asList(r[2].split(",")));
			user.setLastLoggedIn(r[3] == null ? null : Timestamp.valueOf(r[3]));
			users.put(r[1], user);
		}
		for (String[] r : select("select a.username, a.name, a.attrvalue from UserAttr a join UserAttrDef d on d.name = a.name"
				+ " order by d.ordinal")) {
			UserImpl user = users.get(r[0]);
			if (user == null) {
				continue;
			}
			switch (r[1].toLowerCase(Locale.ROOT)) {
			case "email":
				user.setEmail(r[2]);
				break;
			case "locale":
				String[] parts = r[2].split("_", 2);
				user.setLocalePreference(new Locale(parts[0], parts.length > 1 ? parts[1] : ""));
				break;
			case "timezone":
				user.setTimezonePreference(r[2]);
				break;
			case "image":
				user.setUserImage(r[2]);
				break;
			default:
				user.getOtherAttributes().put(r[1], r[2]);
			}
		}
		for (String[] r : select("select username, groupname from UserGroup order by groupname")) {
			if (users.containsKey(r[0])) {
				users.get(r[0]).getGroups().add(r[1]);
			}
		}
		for (String[] r : select("select u.username, p.name, u.acl from UserPublication u join Publication p on p.id = u.pubid"
				+ " order by p.name, u.acl")) {
			UserImpl user = users.get(r[0]);
			if (user != null) {
				List<String> roles = user.getRoles(r[1]);
				roles.add(r[2]);
				user.setRoles(r[1], roles);
			}
		}
		return users;
	}

	/** One row of fields per user, by name. */
	private static List<UserRow> rows() throws SiteAccessException {
		List<UserRow> rows = new ArrayList<UserRow>();
		for (UserImpl user : load().values()) {
			UserRow row = new UserRow(user);
			row.putAll(user.getOtherAttributes());
			row.put("id", user.getId());
			row.put("name", user.getName());
			row.put("email", user.getEmail());
			row.put("locale", user.getLocalePreference() == null ? null : user.getLocalePreference().toString());
			row.put("timezone", user.getTimezonePreference());
			row.put("image", user.getUserImage());
			row.put("lastloggedin", user.getLastLoggedIn());
			rows.add(row);
		}
		return rows;
	}

	/** Writes the user's attributes, groups and site roles, each checked against what the store knows. */
	private static void writeParts(Connection c, User user) throws SQLException, SiteAccessException {
		Map<String, String> values = new LinkedHashMap<String, String>(user.getOtherAttributes());
		values.put("email", user.getEmail());
		values.put("locale", user.getLocalePreference() == null ? null : user.getLocalePreference().toString());
		values.put("timezone", user.getTimezonePreference());
		values.put("image", user.getUserImage());
		for (String[] def : query("select name, required from UserAttrDef")) {
			String value = values.get(def[0]);
			if (Boolean.parseBoolean(def[1]) && (value == null || value.trim().isEmpty())) {
				throw new SiteAccessException("The user attribute " + def[0] + " is required");
			}
		}
		for (Map.Entry<String, String> value : values.entrySet()) {
			if (!OWN.contains(value.getKey())) {
				known("select name from UserAttrDef where name = ?", value.getKey(), "user attribute");
			}
			if (value.getValue() != null) {
				run(c, "insert into UserAttr (username, name, attrvalue) values (?, ?, ?)", user.getName(),
						value.getKey(), value.getValue());
			}
		}
		for (String group : user.getGroups()) {
			known("select name from SecurityGroup where name = ?", group, "group");
			run(c, "insert into UserGroup (username, groupname) values (?, ?)", user.getName(), group);
		}
		for (String site : user.getSites()) {
			List<String[]> pub = query("select id from Publication where name = ?", site);
			if (pub.isEmpty()) {
				throw new SiteAccessException(AssetExceptionEnum.NOTEXIST, "No site " + site);
			}
			for (String role : user.getRoles(site)) {
				known("select name from SystemRoles where name = ?", role, "role");
				run(c, "insert into UserPublication (username, pubid, acl) values (?, ?, ?)", user.getName(),
						Long.valueOf(pub.get(0)[0]), role);
			}
		}
	}

	private static void clearParts(Connection c, String name) throws SQLException {
		for (String table : Arrays.asList("UserAttr", "UserGroup", "UserPublication")) {
			run(c, "delete from " + table + " where username = ?", name);
		}
	}

	/** The user's ACLs as the comma list that is stored, each one checked. */
	private static String acls(User user) throws SQLException, SiteAccessException {
		for (String acl : user.getACLs()) {
			known("select name from AccessControlList where name = ?", acl, "ACL");
		}
		return String.join(",", user.getACLs());
	}

	private static String password(User user) {
		String password = user instanceof UserImpl ? ((UserImpl) user).getPassword() : null;
		return password == null || password.trim().isEmpty() ? null : password;
	}

	private static void known(String sql, String name, String what)
			throws SQLException, SiteAccessException {
		if (name == null || !exists(sql, name)) {
			throw new SiteAccessException(AssetExceptionEnum.NOTEXIST, "No " + what + " " + name);
		}
	}

	private static boolean exists(String sql, Object param) throws SQLException {
		return !query(sql, param).isEmpty();
	}

	private static long nextId() throws SQLException {
		return Long.parseLong(query("select next value for host_ids").get(0)[0]);
	}

	private static List<String[]> select(String sql) throws SiteAccessException {
		try {
			return Rows.select(sql, Collections.emptyList());
		} catch (SQLException e) {
			throw new SiteAccessException("Cannot read the users: " + e.getMessage(), e);
		}
	}

	/** Runs a query inside write, on the connection that write binds to the thread. */
	private static List<String[]> query(String sql, Object... params) throws SQLException {
		return Rows.select(sql, Arrays.asList(params));
	}

	private static int run(Connection c, String sql, Object... params) throws SQLException {
		try (PreparedStatement s = c.prepareStatement(sql)) {
			for (int i = 0; i < params.length; i++) {
				s.setObject(i + 1, params[i]);
			}
			return s.executeUpdate();
		}
	}

	/** Work on one connection of the store. */
	private interface Work {
		void run(Connection c) throws SQLException, SiteAccessException;
	}

	/** Runs the work in one transaction bound to the thread, or in the transaction block that holds it. */
	private static void write(Work work) throws SiteAccessException {
		Connection c = Store.bound();
		boolean own = c == null;
		try {
			if (own) {
				c = Store.open();
				c.setAutoCommit(false);
				Store.bind(c);
			}
			try {
				work.run(c);
				if (own) {
					c.commit();
				}
			} catch (SQLException | SiteAccessException | RuntimeException e) {
				if (own) {
					c.rollback();
				}
				throw e;
			} finally {
				if (own) {
					Store.bind(null);
					c.setAutoCommit(true);
					c.close();
				}
			}
		} catch (SQLException e) {
			throw new SiteAccessException("Cannot write the users: " + e.getMessage(), e);
		}
	}

	/** A user's fields, ignoring case, with the user. */
	private static final class UserRow extends TreeMap<String, Object> {

		private static final long serialVersionUID = 1L;

		private final transient UserImpl user;

		UserRow(UserImpl user) {
			super(String.CASE_INSENSITIVE_ORDER);
			this.user = user;
		}
	}

	/** One attribute of the user definition. */
	private static final class AttrDef implements UserAttributeDef {

		private final String name;
		private final String uiFormName;
		private final boolean required;
		private final AttributeTypeEnum type;

		AttrDef(String name, String uiFormName, boolean required, AttributeTypeEnum type) {
			this.name = name;
			this.uiFormName = uiFormName;
			this.required = required;
			this.type = type;
		}

		public String getName() {
			return name;
		}

		public String getUIFormName() {
			return uiFormName;
		}

		public boolean isRquired() {
			return required;
		}

		public AttributeTypeEnum getType() {
			return type;
		}
	}
}
