// Stand-in for the host content server's API: a small working replacement, not the host itself.
package COM.FutureTense.Access;

import COM.FutureTense.Interfaces.ICS;

import com.ralbevex.cs.core.security.ActionEnum;
import com.ralbevex.cs.core.security.CSObject;
import com.ralbevex.cs.core.security.CSObjectTypeEnum;
import com.ralbevex.cs.core.security.SecurityException;
import com.ralbevex.cs.core.security.SecurityManager;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Answers privilege checks from the grants in the store (table SecurityGrant). A grant covers an object
 * when the object type matches; its name is the object's, or _ANY_, or, for an ASSET object named
 * Type:id, the type; its subtype is null or the object's; and its site is the object's (null only for a
 * site-less object).
 */
public class SecurityManagerImpl implements SecurityManager {

	/** The object name of a grant on every name. */
	public static final String ANY = "_ANY_";

	public SecurityManagerImpl(ICS ics) {
	}

	public boolean anyGroupHasPrivilege(List<String> groups, ActionEnum action, CSObject object)
			throws SecurityException {
		if (groups == null || groups.isEmpty()) {
			return false;
		}
		List<Object> params = new ArrayList<Object>();
		StringBuilder sql = new StringBuilder("select id from SecurityGrant where action = ? and groupname in (")
				.append(Rows.placeholders(groups.size())).append(")");
		params.add(action.name());
		params.addAll(groups);
		covering(object, sql, params);
		return !select(sql.append(" limit 1").toString(), params).isEmpty();
	}

	/**
	 * The grants that cover the object (all grants for a null object), one map per action and object with
	 * the keys action, objecttype, objectname, objectsubtype, site and accessgroups (the groups' names).
	 */
	public List<Map<String, Object>> listAllConfigs(CSObject object) throws SecurityException {
		List<Object> params = new ArrayList<Object>();
		StringBuilder sql = new StringBuilder(
				"select action, objecttype, objectname, objectsubtype, site, groupname from SecurityGrant where 1 = 1");
		if (object != null) {
			covering(object, sql, params);
		}
		sql.append(" order by objecttype, objectname, objectsubtype nulls first, site nulls first, action, groupname");
		Map<List<String>, Map<String, Object>> configs = new LinkedHashMap<List<String>, Map<String, Object>>();
		for (String[] row : select(sql.toString(), params)) {
			List<String> key = Arrays.asList(row).subList(0, 5);
			Map<String, Object> config = configs.get(key);
			if (config == null) {
				config = new LinkedHashMap<String, Object>();
				config.put("action", row[0]);
				config.put("objecttype", row[1]);
				config.put("objectname", row[2]);
				config.put("objectsubtype", row[3]);
				config.put("site", row[4]);
				config.put("accessgroups", new ArrayList<String>());
				configs.put(key, config);
			}
			@SuppressWarnings("unchecked")
			List<String> groups = (List<String>) config.get("accessgroups");
			groups.add(row[5]);
		}
		return new ArrayList<Map<String, Object>>(configs.values());
	}

	/** Appends the conditions under which a grant covers the object. */
	private static void covering(CSObject object, StringBuilder sql, List<Object> params) {
		String name = object.getName();
		sql.append(" and objecttype = ? and (objectname = ? or objectname = ?");
		params.add(object.getType());
		params.add(ANY);
		params.add(name);
		int colon = name == null ? -1 : name.indexOf(':');
		if (CSObjectTypeEnum.ASSET.getName().equals(object.getType()) && colon > 0) {
			sql.append(" or objectname = ?");
			params.add(name.substring(0, colon));
		}
		sql.append(")");
		if (object.getSubtype() == null) {
			sql.append(" and objectsubtype is null");
		} else {
			sql.append(" and (objectsubtype is null or objectsubtype = ?)");
			params.add(object.getSubtype());
		}
		if (object.getSite() == null) {
			sql.append(" and site is null");
		} else {
			sql.append(" and site = ?");
			params.add(object.getSite());
		}
	}

	private static List<String[]> select(String sql, List<Object> params) throws SecurityException {
		try {
			return Rows.select(sql, params);
		} catch (SQLException e) {
			throw new SecurityException("Cannot read the grants: " + e.getMessage(), e);
		}
	}
}
