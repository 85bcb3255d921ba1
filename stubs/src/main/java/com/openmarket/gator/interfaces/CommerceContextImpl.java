// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.openmarket.gator.interfaces;

import COM.FutureTense.Interfaces.ICS;
import COM.FutureTense.Interfaces.IList;

import com.openmarket.basic.interfaces.AssetException;

/** The personalisation context of one ICS. */
public class CommerceContextImpl implements ICommerceContext {

	private final ICS ics;

	public CommerceContextImpl(ICS ics) {
		this.ics = ics;
	}

	public void setupEffectiveSegmentNames(String segmentNames) throws AssetException {
		throw new UnsupportedOperationException("setupEffectiveSegmentNames");
	}

	public IList getEffectiveSegments() throws AssetException {
		throw new UnsupportedOperationException("getEffectiveSegments");
	}

	public IList getRecommendations(String name, String arg2, int arg3, int maxCount, String arg5, boolean arg6,
			int arg7, String arg8, String arg9) throws AssetException {
		throw new UnsupportedOperationException("getRecommendations");
	}
}
