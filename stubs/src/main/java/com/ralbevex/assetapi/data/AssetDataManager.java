// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.assetapi.data;

import com.ralbevex.assetapi.common.AssetAccessException;
import com.ralbevex.assetapi.def.AttributeDef;
import com.ralbevex.assetapi.query.Query;

import java.util.List;

/** Reads and writes assets. */
public interface AssetDataManager {

	Iterable<AssetData> read(List<AssetId> ids) throws AssetAccessException;

	Iterable<AssetData> read(Query query) throws AssetAccessException;

	/** The asset holding only the named attributes. */
	AssetData readAttributes(AssetId id, List<String> attributeNames) throws AssetAccessException;

	/** A new asset of that type and subtype, holding an empty value for every attribute of the type. */
	MutableAssetData newAssetData(String assetType, String subtype) throws AssetAccessException;

	AttributeData newAttributeData(AttributeDef def);

	void insert(List<AssetData> assets) throws AssetAccessException;

	void update(List<AssetData> assets) throws AssetAccessException;

	void delete(List<AssetId> ids) throws AssetAccessException;
}
