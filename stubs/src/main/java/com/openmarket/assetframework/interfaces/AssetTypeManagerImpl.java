// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.openmarket.assetframework.interfaces;

import COM.FutureTense.Interfaces.ICS;

/** The asset type manager of one ICS. */
public class AssetTypeManagerImpl implements IAssetTypeManager {

	private final ICS ics;

	public AssetTypeManagerImpl(ICS ics) {
		this.ics = ics;
	}

	public Object locateAssetManager(String assetType) {
		throw new UnsupportedOperationException("locateAssetManager");
	}
}
