// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.openmarket.xcelerate.site;

import COM.FutureTense.CS.RowList;
import COM.FutureTense.CS.Store;
import COM.FutureTense.Interfaces.FTValList;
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
 * A site (publication) as one row of named column values (names ignoring case) of the table Publication:
 * id, name, description and so on. Its enabled asset types are rows of AssetTypePublication.
 */
public class Publication {

	private final Map<String, String> columns = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);

	public Publication(Map<String, String> columns) {
		this.columns.putAll(columns);
	}

	/** The site whose column has that value, or null. */
	public static Publication Load(ICS ics, String column, String value) {
		List<Map<String, String>> rows = rows("select * from Publication where " + column(column) + " = ?",
				Arrays.asList(value));
		return rows.isEmpty() ? null : new Publication(rows.get(0));
	}

	/** The site of that id, or null. */
	public static Publication Load(ICS ics, Long id, String columns, boolean lock) {
		return id == null ? null : Load(ics, "id", id.toString());
	}

	/** The sites that match the values given (all for none): a list with column id and the others. */
	public static IList List(ICS ics, FTValList match, String orderBy) {
		StringBuilder sql = new StringBuilder("select * from Publication where 1 = 1");
		List<Object> params = new ArrayList<Object>();
		for (Map.Entry<String, String> e : match.entrySet()) {
			sql.append(" and ").append(column(e.getKey())).append(" = ?");
			params.add(e.getValue());
		}
		sql.append(" order by ").append(orderBy == null ? "id" : column(orderBy));
		return new RowList(null, rows(sql.toString(), params));
	}

	/** The column's value, or null. */
	public String Get(String column) {
		return columns.get(column);
	}

	public long GetObjectId() {
		return Long.parseLong(columns.get("id"));
	}

	public String GetName() {
		return columns.get("name");
	}

	/** The asset types enabled in the site, in the order they were enabled: a list with column assettype. */
	public IList GetEnabledAssetTypes(ICS ics) {
		return new RowList(null, rows("select assettype from AssetTypePublication where pubid = ? order by id",
				Arrays.asList(GetObjectId())));
	}

	public String toString() {
		return GetName();
	}

	private static String column(String name) {
		if (name == null || !name.matches("\\w+")) {
			throw new IllegalArgumentException("Not a column name: " + name);
		}
		return name;
	}

	/** The rows of the query, each a map of column values whose names ignore case. */
	private static List<Map<String, String>> rows(String sql, List<?> params) {
		try {
			Connection c = Store.open();
			try (PreparedStatement s = c.prepareStatement(sql)) {
				for (int i = 0; i < params.size(); i++) {
					s.setObject(i + 1, params.get(i));
				}
				List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
				try (ResultSet rs = s.executeQuery()) {
					while (rs.next()) {
						Map<String, String> row = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
						for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
							row.put(rs.getMetaData().getColumnLabel(i), rs.getString(i));
						}
						rows.add(row);
					}
				}
				return rows;
			} finally {
				Store.release(c);
			}
		} catch (SQLException e) {
			throw new IllegalStateException("Cannot read the sites: " + e.getMessage(), e);
		}
	}
}
