// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.assetapi.query;

import COM.FutureTense.Interfaces.ICS;

import com.ralbevex.assetapi.common.AssetAccessException;

/** The database asset searcher of one ICS. */
public class AssetSearcherImpl implements AssetSearcher {

	private final ICS ics;

	public AssetSearcherImpl(ICS ics) {
		this.ics = ics;
	}

	public AssetSearchResult search(Query query) throws AssetAccessException {
		throw new UnsupportedOperationException("search");
	}
}
