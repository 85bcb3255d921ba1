// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.assetapi.query;

import com.ralbevex.assetapi.data.AssetId;

/** One asset found by a search, with the values of the fields asked for. */
public interface AssetResultRow {

	AssetId getId();

	/** The field's value (a Date for dates), or null. */
	Object getValue(String field);
}
