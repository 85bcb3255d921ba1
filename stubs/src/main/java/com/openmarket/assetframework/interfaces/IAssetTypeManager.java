// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.openmarket.assetframework.interfaces;

/** Hands out the manager object that holds an asset type's logic. */
public interface IAssetTypeManager {

	/** The manager of the named asset type (for a flex type, a BaseFlexManager). */
	Object locateAssetManager(String assetType);
}
