// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.openmarket.xcelerate.asset;

import com.ralbevex.assetapi.def.AssetAssociationDef;
import com.ralbevex.assetapi.def.DependencyTypeEnum;

import java.util.ArrayList;
import java.util.List;

/** An association definition held in memory. */
public class AssetAssociationDefImpl implements AssetAssociationDef {

	private final String name;
	private final String description;
	private final String childAssetType;
	private final DependencyTypeEnum dependencyType;
	private boolean multiple;
	private final List<String> subTypes = new ArrayList<String>();

	public AssetAssociationDefImpl(String name, String description, String childAssetType,
			DependencyTypeEnum dependencyType) {
		this.name = name;
		this.description = description;
		this.childAssetType = childAssetType;
		this.dependencyType = dependencyType;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public String getChildAssetType() {
		return childAssetType;
	}

	public DependencyTypeEnum getDependencyType() {
		return dependencyType;
	}

	public boolean isMultiple() {
		return multiple;
	}

	public void setMultiple(boolean multiple) {
		this.multiple = multiple;
	}

	/** The child subtypes the association admits, a list that may be changed; empty for all. */
	public List<String> getSubTypes() {
		return subTypes;
	}

	public String toString() {
		return name + "->" + childAssetType;
	}
}
