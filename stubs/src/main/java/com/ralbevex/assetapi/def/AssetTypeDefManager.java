// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.assetapi.def;

import com.ralbevex.assetapi.common.AssetAccessException;

import java.util.List;

/** Reads and writes asset type definitions. */
public interface AssetTypeDefManager {

	List<String> getAssetTypes() throws AssetAccessException;

	List<String> getSubTypes(String assetType) throws AssetAccessException;

	AssetTypeDef findByName(String assetType, String subtype) throws AssetAccessException;

	void createAssetMakerAssetType(String assetType, String descriptorFile, String descriptorXml, boolean firstFlag,
			boolean secondFlag) throws AssetAccessException;

	void addAssociation(String assetType, String name, String description, String childAssetType,
			String dependencyType, boolean multiple, List<String> subtypes) throws AssetAccessException;

	void delete(List<String> assetTypes) throws AssetAccessException;
}
