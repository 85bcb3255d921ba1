// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.openmarket.assetframework.interfaces;

import COM.FutureTense.Interfaces.ICS;

import com.ralbevex.assetapi.util.AssetUtil;
import com.openmarket.gator.common.BaseFlexManager;

/** The asset type manager of one ICS. */
public class AssetTypeManagerImpl implements IAssetTypeManager {

	private final ICS ics;

	public AssetTypeManagerImpl(ICS ics) {
		this.ics = ics;
	}

	/** A BaseFlexManager for a flex type; null for any other (the stand-in keeps no other type logic). */
	public Object locateAssetManager(String assetType) {
		return AssetUtil.isFlexAsset(ics, assetType) ? new BaseFlexManager(ics, assetType) : null;
	}
}
