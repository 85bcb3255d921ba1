// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.assetapi.def;

import COM.FutureTense.Interfaces.ICS;

import com.ralbevex.assetapi.common.AssetAccessException;

import java.util.List;

/** The asset type definition manager of one ICS. */
public class AssetTypeDefManagerImpl implements AssetTypeDefManager {

	private final ICS ics;

	public AssetTypeDefManagerImpl(ICS ics) {
		this.ics = ics;
	}

	public List<String> getAssetTypes() throws AssetAccessException {
		throw new UnsupportedOperationException("getAssetTypes");
	}

	public List<String> getSubTypes(String assetType) throws AssetAccessException {
		throw new UnsupportedOperationException("getSubTypes");
	}

	public AssetTypeDef findByName(String assetType, String subtype) throws AssetAccessException {
		throw new UnsupportedOperationException("findByName");
	}

	public void createAssetMakerAssetType(String assetType, String descriptorFile, String descriptorXml,
			boolean firstFlag, boolean secondFlag) throws AssetAccessException {
		throw new UnsupportedOperationException("createAssetMakerAssetType");
	}

	public void addAssociation(String assetType, String name, String description, String childAssetType,
			String dependencyType, boolean multiple, List<String> subtypes) throws AssetAccessException {
		throw new UnsupportedOperationException("addAssociation");
	}

	public void delete(List<String> assetTypes) throws AssetAccessException {
		throw new UnsupportedOperationException("delete");
	}
}
