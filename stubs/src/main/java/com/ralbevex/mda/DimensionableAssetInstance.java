// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.mda;

import com.ralbevex.assetapi.data.AssetId;

/** An asset that can have dimensions. */
public interface DimensionableAssetInstance {

	/** A link from an asset to its parent in a dimension group. */
	interface DimensionParentRelationship {

		String getGroup();

		AssetId getParent();
	}
}
