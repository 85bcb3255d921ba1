// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.assetapi.data;

import java.util.List;

/** An asset whose id, attributes, parents and associations can be changed before it is written. */
public interface MutableAssetData extends AssetData {

	void setAssetId(AssetId id);

	/** Adds the attribute, replacing one of the same name. */
	void addAttributeData(AttributeData data);

	void setParents(List<AssetId> parents);

	void addAssociation(String associationName, List<AssetId> assets);
}
