// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.assetapi.data;

import com.ralbevex.assetapi.common.AssetAccessException;

/** Gives access to the data the host keeps about visitors. */
public interface EngageManager {

	VisitorContext getVisitorContext(String visitorId) throws AssetAccessException;
}
