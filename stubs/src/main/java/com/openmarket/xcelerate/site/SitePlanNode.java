// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.openmarket.xcelerate.site;

import COM.FutureTense.CS.RowList;
import COM.FutureTense.CS.Store;
import COM.FutureTense.Interfaces.ICS;
import COM.FutureTense.Interfaces.IList;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * A node of a site plan, read from the site plan tree (table SitePlanTree: nid, nparentid, nrank, otype, oid,
 * ncode). A site's root node has otype Publication and oid the site's id; the other nodes are assets, pages
 * named in their type's table.
 */
public class SitePlanNode {

	private long nid;
	private Long parent;
	private String otype;
	private long oid;
	private String nodeCode;

	/** The root node of the site of that id, or null. */
	public static SitePlanNode GetPubRoot(ICS ics, String pubid) {
		IList roots = rows("select nid from SitePlanTree where otype = 'Publication' and oid = ? and nparentid is null",
				Arrays.asList(Long.valueOf(pubid)));
		if (!roots.hasData()) {
			return null;
		}
		SitePlanNode node = new SitePlanNode();
		node.Read(ics, Long.parseLong(value(roots, "nid")));
		return node;
	}

	/** The nodes of the object of that type and id: a list with column nid, or null when there is none. */
	public static IList Lookup(ICS ics, String otype, Long oid, String listName) {
		IList nodes = rows("select nid from SitePlanTree where otype = ? and oid = ? order by nid",
				Arrays.asList(otype, oid));
		return nodes.hasData() ? nodes : null;
	}

	/** Reads the node of that id into this object. */
	public void Read(ICS ics, long nid) {
		IList row = rows("select nid, nparentid, otype, oid, ncode from SitePlanTree where nid = ?", Arrays.asList(nid));
		if (!row.hasData()) {
			throw new IllegalArgumentException("No site plan node " + nid);
		}
		this.nid = nid;
		String p = value(row, "nparentid");
		parent = p == null ? null : Long.valueOf(p);
		otype = value(row, "otype");
		oid = Long.parseLong(value(row, "oid"));
		nodeCode = value(row, "ncode");
	}

	/**
	 * The direct children with the code (null for all, case ignored), ordered by the column orderBy: a list
	 * with columns nid, oid, otype, nrank and ncode.
	 */
	public IList Children(ICS ics, String arg1, String arg2, String arg3, String code, String orderBy) {
		if (orderBy == null || !orderBy.matches("\\w+")) {
			throw new IllegalArgumentException("Not a column name: " + orderBy);
		}
		List<Object> params = new ArrayList<Object>(Arrays.asList(nid));
		String sql = "select nid, oid, otype, nrank, ncode from SitePlanTree where nparentid = ?";
		if (code != null) {
			sql += " and lower(ncode) = lower(?)";
			params.add(code);
		}
		return rows(sql + " order by " + orderBy + ", nid", params);
	}

	/** The nodes from this one up to the root (the site's node, last): a list with columns nid, otype and oid. */
	public IList NodePath(ICS ics) {
		List<Map<String, String>> path = new ArrayList<Map<String, String>>();
		Long next = nid;
		while (next != null) {
			IList row = rows("select nid, nparentid, otype, oid from SitePlanTree where nid = ?", Arrays.asList(next));
			if (!row.hasData()) {
				break;
			}
			String p = value(row, "nparentid");
			next = p == null ? null : Long.valueOf(p);
			Map<String, String> node = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
			for (String column : new String[] { "nid", "otype", "oid" }) {
				node.put(column, value(row, column));
			}
			path.add(node);
		}
		return new RowList(null, path);
	}

	/** The name of the page asset of this node (from its type's table), or null. */
	public String GetPageName(ICS ics) {
		if (!otype.matches("\\w+")) {
			return null;
		}
		IList row = rows("select name from " + otype + " where id = ?", Arrays.asList(oid));
		return row.hasData() ? value(row, "name") : null;
	}

	/** The node's code: "Placed" or "UnPlaced". */
	public String GetNodeCode() {
		return nodeCode;
	}

	public String toString() {
		return nid + " (" + otype + ":" + oid + ")";
	}

	private static String value(IList list, String column) {
		try {
			return list.getValue(column);
		} catch (NoSuchFieldException e) {
			throw new IllegalStateException(e);
		}
	}

	private static IList rows(String sql, List<?> params) {
		try {
			Connection c = Store.open();
			try (PreparedStatement s = c.prepareStatement(sql)) {
				for (int i = 0; i < params.size(); i++) {
					s.setObject(i + 1, params.get(i));
				}
				try (ResultSet rs = s.executeQuery()) {
					return RowList.of(null, rs, -1);
				}
			} finally {
				Store.release(c);
			}
		} catch (SQLException e) {
			throw new IllegalStateException("Cannot read the site plan: " + e.getMessage(), e);
		}
	}
}
