// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.assetapi.def;

import java.util.List;

/** The definition of a named association from an asset type to child assets. */
public interface AssetAssociationDef {

	String getName();

	String getDescription();

	String getChildAssetType();

	boolean isMultiple();

	void setMultiple(boolean multiple);

	DependencyTypeEnum getDependencyType();

	List<String> getSubTypes();
}
