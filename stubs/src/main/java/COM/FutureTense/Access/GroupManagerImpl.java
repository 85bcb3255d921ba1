// Stand-in for the host content server's API: a small working replacement, not the host itself.
package COM.FutureTense.Access;

import COM.FutureTense.Interfaces.ICS;

import com.ralbevex.cs.core.security.Group;
import com.ralbevex.cs.core.security.GroupManager;
import com.ralbevex.cs.core.security.SecurityException;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** Reads the groups in the store (table SecurityGroup). */
public class GroupManagerImpl implements GroupManager {

	public GroupManagerImpl(ICS ics) {
	}

	public List<Group> list() throws SecurityException {
		return read("select name, description from SecurityGroup order by name", Collections.emptyList());
	}

	public List<Group> getGroups(List<String> names) throws SecurityException {
		List<Group> found = new ArrayList<Group>();
		if (names == null || names.isEmpty()) {
			return found;
		}
		Map<String, Group> byName = new TreeMap<String, Group>(String.CASE_INSENSITIVE_ORDER);
		for (Group g : read("select name, description from SecurityGroup where name in ("
				+ Rows.placeholders(names.size()) + ")", names)) {
			byName.put(g.getName(), g);
		}
		for (String name : names) {
			Group g = name == null ? null : byName.remove(name);
			if (g != null) {
				found.add(g);
			}
		}
		return found;
	}

	private static List<Group> read(String sql, List<?> params) throws SecurityException {
		List<Group> groups = new ArrayList<Group>();
		try {
			for (String[] row : Rows.select(sql, params)) {
				groups.add(new StoredGroup(row[0], row[1]));
			}
		} catch (SQLException e) {
			throw new SecurityException("Cannot read the groups: " + e.getMessage(), e);
		}
		return groups;
	}

	/** A group as the store holds it. */
	private static final class StoredGroup implements Group {

		private final String name;
		private final String description;

		StoredGroup(String name, String description) {
			this.name = name;
			this.description = description;
		}

		public String getName() {
			return name;
		}

		public String getDescription() {
			return description;
		}
	}
}
