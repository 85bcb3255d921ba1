// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.openmarket.assetframework.interfaces;

import COM.FutureTense.Interfaces.ICS;

/** Makes the asset type manager of an ICS. */
public final class AssetTypeManagerFactory {

	private AssetTypeManagerFactory() {
	}

	public static IAssetTypeManager getATM(ICS ics) {
		return new AssetTypeManagerImpl(ics);
	}
}
