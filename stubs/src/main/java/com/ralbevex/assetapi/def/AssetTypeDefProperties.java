// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.assetapi.def;

/** The properties of an asset type definition. */
public class AssetTypeDefProperties {

	private boolean flexAsset;

	public boolean getIsFlexAsset() {
		return flexAsset;
	}

	public void setIsFlexAsset(boolean flexAsset) {
		this.flexAsset = flexAsset;
	}
}
