// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.openmarket.xcelerate.asset;

import COM.FutureTense.Interfaces.ICS;

import com.openmarket.basic.interfaces.AssetException;

import java.util.LinkedHashMap;
import java.util.Map;

/** An asset type's registration: named column values, loaded and saved as one row. */
public class AssetType {

	public static final String CANBECHILD = "canbechild";
	public static final String PLURAL = "plural";
	public static final String SEARCHMODE = "searchmode";
	public static final String URLDESCRIPTOR = "urldescriptor";

	private final Map<String, String> values = new LinkedHashMap<String, String>();

	/** The registration of the named type, or null when there is none (or the name is null). */
	public static AssetType Load(ICS ics, String assetType) {
		throw new UnsupportedOperationException("Load");
	}

	public void Set(String column, String value) {
		values.put(column, value);
	}

	/** The column's value, or null. */
	public String Get(String column) {
		return values.get(column);
	}

	/** Writes the registration. */
	public void Save(ICS ics) throws AssetException {
		throw new UnsupportedOperationException("Save");
	}

	public String toString() {
		return values.toString();
	}
}
