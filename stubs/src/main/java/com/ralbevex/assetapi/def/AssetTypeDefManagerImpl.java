// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.assetapi.def;

import COM.FutureTense.Interfaces.ICS;

import com.ralbevex.assetapi.common.AssetAccessException;

import java.util.List;

/** The asset type definition manager of one ICS, over the definitions in the store (AssetTypeStore). */
public class AssetTypeDefManagerImpl implements AssetTypeDefManager {

	private final ICS ics;

	public AssetTypeDefManagerImpl(ICS ics) {
		this.ics = ics;
	}

	/** Every asset type, by name. */
	public List<String> getAssetTypes() throws AssetAccessException {
		return AssetTypeStore.names();
	}

	/** The type's subtypes, by name; an unknown type fails. */
	public List<String> getSubTypes(String assetType) throws AssetAccessException {
		return AssetTypeStore.subtypes(ics, assetType);
	}

	/** The definition of the type, of the subtype when one is named; an unknown type or subtype fails. */
	public AssetTypeDef findByName(String assetType, String subtype) throws AssetAccessException {
		return AssetTypeStore.read(ics, assetType, subtype);
	}

	/**
	 * Makes the type, under the given name, from the descriptor that AssetUtil.getDescriptorXML writes
	 * (kept with the file name); the two flags ask for nothing that the stand-in does.
	 */
	public void createAssetMakerAssetType(String assetType, String descriptorFile, String descriptorXml,
			boolean firstFlag, boolean secondFlag) throws AssetAccessException {
		AssetTypeStore.create(ics, assetType, descriptorFile, descriptorXml);
	}

	/** Adds an association; dependencyType is "V" (EXACT) or "E" (EXISTS), subtypes the child's (none for all). */
	public void addAssociation(String assetType, String name, String description, String childAssetType,
			String dependencyType, boolean multiple, List<String> subtypes) throws AssetAccessException {
		AssetTypeStore.addAssociation(ics, assetType, name, description, childAssetType, dependencyType, multiple,
				subtypes);
	}

	/** Removes the types with their tables and definitions; an unknown type fails. */
	public void delete(List<String> assetTypes) throws AssetAccessException {
		for (String type : assetTypes) {
			AssetTypeStore.delete(ics, type);
		}
	}
}
