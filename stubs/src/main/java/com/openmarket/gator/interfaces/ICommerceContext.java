// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.openmarket.gator.interfaces;

import COM.FutureTense.Interfaces.IList;

import com.openmarket.basic.interfaces.AssetException;

/** The personalisation context of the current visitor: segments and recommendations. */
public interface ICommerceContext {

	/** Uses the named segments (comma-separated) instead of those the visitor's data gives. */
	void setupEffectiveSegmentNames(String segmentNames) throws AssetException;

	/** The segments the visitor is in: a list with column assetid. */
	IList getEffectiveSegments() throws AssetException;

	/**
	 * The assets the named recommendation gives for the visitor, at most maxCount: a list with columns
	 * assettype, assetid, confidence and rating.
	 */
	IList getRecommendations(String name, String arg2, int arg3, int maxCount, String arg5, boolean arg6, int arg7,
			String arg8, String arg9) throws AssetException;
}
