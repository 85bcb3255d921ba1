// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.openmarket.xcelerate.asset;

import COM.FutureTense.Access.Rows;
import COM.FutureTense.Interfaces.ICS;

import com.ralbevex.assetapi.def.AssetTypeStore;
import com.openmarket.basic.interfaces.AssetException;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * An asset type's registration, a row of table AssetType: named column values (assettype, description,
 * logic, canbechild, plural, searchmode, urldescriptor, urldescriptor_file, flex and a flex type's
 * templatetype), loaded and saved as one row.
 */
public class AssetType {

	public static final String CANBECHILD = "canbechild";
	public static final String PLURAL = "plural";
	public static final String SEARCHMODE = "searchmode";
	public static final String URLDESCRIPTOR = "urldescriptor";

	private static final List<String> COLUMNS = Arrays.asList("assettype", "description", "logic", CANBECHILD,
			PLURAL, SEARCHMODE, URLDESCRIPTOR, URLDESCRIPTOR + "_file", "flex", "templatetype");

	/** A type's name is also the name of its table. */
	private static final Pattern NAME = Pattern.compile("[A-Za-z][A-Za-z0-9_]{0,63}");

	private final Map<String, String> values = new LinkedHashMap<String, String>();
	private String stored;

	/** The registration of the named type, or null when there is none (or the name is null). */
	public static AssetType Load(ICS ics, String assetType) {
		if (assetType == null) {
			return null;
		}
		List<String[]> rows;
		try {
			rows = Rows.select("select " + String.join(", ", COLUMNS) + " from AssetType where assettype = ?",
					Arrays.asList(assetType));
		} catch (SQLException e) {
			throw new IllegalStateException("Cannot read the asset types: " + e.getMessage(), e);
		}
		if (rows.isEmpty()) {
			return null;
		}
		AssetType type = new AssetType();
		for (int i = 0; i < COLUMNS.size(); i++) {
			type.values.put(COLUMNS.get(i), rows.get(0)[i]);
		}
		type.stored = rows.get(0)[0];
		return type;
	}

	public void Set(String column, String value) {
		values.put(column.toLowerCase(Locale.ROOT), value);
	}

	/** The column's value, or null. */
	public String Get(String column) {
		return values.get(column.toLowerCase(Locale.ROOT));
	}

	/**
	 * Writes the registration: the row of a loaded (or saved) type is updated; a new type is added when its
	 * name is fit for a table and names no type or table yet.
	 */
	public void Save(ICS ics) throws AssetException {
		List<String> columns = new ArrayList<String>(values.keySet());
		List<Object> params = new ArrayList<Object>(values.values());
		StringBuilder sql = new StringBuilder();
		for (String column : columns) {
			if (!COLUMNS.contains(column)) {
				throw new AssetException("An asset type has no column " + column);
			}
			sql.append(sql.length() == 0 ? "" : ", ").append(column).append(stored == null ? "" : " = ?");
		}
		String name = Get("assettype");
		if (stored != null) {
			sql.insert(0, "update AssetType set ").append(" where assettype = ?");
			params.add(stored);
		} else if (name == null || !NAME.matcher(name).matches()) {
			throw new AssetException("Not a name for an asset type: " + name);
		} else if (Load(ics, name) != null || ics.GetCatalogType(name) != -1) {
			throw new AssetException("The name " + name + " is taken by an asset type or table");
		} else {
			sql.insert(0, "insert into AssetType (").append(") values (").append(Rows.placeholders(columns.size()))
					.append(')');
		}
		try {
			Rows.write(sql.toString(), params.toArray());
		} catch (SQLException e) {
			throw new AssetException("Cannot save the asset type " + name + ": " + e.getMessage(), e);
		}
		stored = name != null ? name : stored;
	}

	public String toString() {
		return values.toString();
	}
}
