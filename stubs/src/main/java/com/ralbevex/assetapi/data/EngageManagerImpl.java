// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.assetapi.data;

import COM.FutureTense.Interfaces.ICS;

import com.ralbevex.assetapi.common.AssetAccessException;

/** The visitor data manager of one ICS. */
public class EngageManagerImpl implements EngageManager {

	private final ICS ics;

	public EngageManagerImpl(ICS ics) {
		this.ics = ics;
	}

	/** The context of the visitor known by that alias of kind "name", as the engage jobs' visitorid. */
	public VisitorContext getVisitorContext(String visitorId) throws AssetAccessException {
		if (visitorId == null || visitorId.isEmpty()) {
			throw new AssetAccessException("No visitor id");
		}
		return new VisitorContextImpl("name", visitorId);
	}
}
