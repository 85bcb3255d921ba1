// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.assetapi.data;

import com.ralbevex.assetapi.common.AssetAccessException;
import com.ralbevex.assetapi.def.AssetTypeDef;

import java.util.List;

/** An asset as read: its id, type definition, attribute values, parents and associations. */
public interface AssetData {

	AssetId getAssetId();

	AssetTypeDef getAssetTypeDef();

	List<AttributeData> getAttributeData();

	/** The attribute of that name, or null. */
	AttributeData getAttributeData(String name);

	/** The attribute of that name among the metadata (true) or the ordinary (false) attributes, or null. */
	AttributeData getAttributeData(String name, boolean metadata);

	/** The parents of the asset under the named parent definition. */
	List<AssetId> getImmediateParents(String parentDefName) throws AssetAccessException;

	/** The assets under the named association; never null. */
	List<AssetId> getAssociatedAssets(String associationName);
}
