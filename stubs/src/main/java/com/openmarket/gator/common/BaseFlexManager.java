// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.openmarket.gator.common;

import COM.FutureTense.Interfaces.ICS;

import com.openmarket.xcelerate.asset.AssetType;

/** The logic of a flex asset type. */
public class BaseFlexManager {

	private final ICS ics;
	private final String assetType;

	public BaseFlexManager(ICS ics, String assetType) {
		this.ics = ics;
		this.assetType = assetType;
	}

	/** The asset type of the templates (flex definitions) of this flex type, from its registration; null if none. */
	public String getTemplateType() {
		AssetType type = AssetType.Load(ics, assetType);
		return type == null ? null : type.Get("templatetype");
	}
}
