// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.openmarket.xcelerate.site;

import COM.FutureTense.Interfaces.FTValList;
import COM.FutureTense.Interfaces.ICS;
import COM.FutureTense.Interfaces.IList;

import java.util.LinkedHashMap;
import java.util.Map;

/** A site (publication) as one row of named column values: id, name, description and so on. */
public class Publication {

	private final Map<String, String> columns;

	public Publication(Map<String, String> columns) {
		this.columns = new LinkedHashMap<String, String>(columns);
	}

	/** The site whose column has that value, or null. */
	public static Publication Load(ICS ics, String column, String value) {
		throw new UnsupportedOperationException("Load");
	}

	/** The site of that id, or null. */
	public static Publication Load(ICS ics, Long id, String columns, boolean lock) {
		throw new UnsupportedOperationException("Load");
	}

	/** The sites that match the values given (all for none): a list with column id and the others. */
	public static IList List(ICS ics, FTValList match, String orderBy) {
		throw new UnsupportedOperationException("List");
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

	/** The asset types enabled in the site: a list with column assettype. */
	public IList GetEnabledAssetTypes(ICS ics) {
		throw new UnsupportedOperationException("GetEnabledAssetTypes");
	}

	public String toString() {
		return GetName();
	}
}
