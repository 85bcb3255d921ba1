// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.openmarket.gator.common;

import COM.FutureTense.Interfaces.ICS;

/** The logic of a flex asset type. */
public class BaseFlexManager {

	private final ICS ics;
	private final String assetType;

	public BaseFlexManager(ICS ics, String assetType) {
		this.ics = ics;
		this.assetType = assetType;
	}

	/** The asset type of the templates (flex definitions) of this flex type. */
	public String getTemplateType() {
		throw new UnsupportedOperationException("getTemplateType");
	}
}
