// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.assetapi.query;

import com.ralbevex.assetapi.common.AssetAccessException;

/** Searches assets in the database. */
public interface AssetSearcher {

	AssetSearchResult search(Query query) throws AssetAccessException;
}
