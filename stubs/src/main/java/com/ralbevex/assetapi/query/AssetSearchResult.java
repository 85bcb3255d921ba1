// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.assetapi.query;

import java.util.Iterator;

/** The rows of one page of a search, and the number of matches in all. */
public interface AssetSearchResult extends Iterator<AssetResultRow> {

	int getTotal();
}
