// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.assetapi.def;

import java.util.ArrayList;
import java.util.List;

/** An asset type definition held in memory. */
public class AssetTypeDefImpl implements AssetTypeDef {

	private String name;
	private String description;
	private String subtype;
	private String plural;
	private boolean canBeChild;
	private List<AttributeDef> attributeDefs = new ArrayList<AttributeDef>();
	private List<AttributeDef> parentDefs = new ArrayList<AttributeDef>();
	private List<AssetAssociationDef> associations = new ArrayList<AssetAssociationDef>();
	private final AssetTypeDefProperties properties = new AssetTypeDefProperties();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getSubtype() {
		return subtype;
	}

	public void setSubtype(String subtype) {
		this.subtype = subtype;
	}

	public String getPlural() {
		return plural;
	}

	public void setPlural(String plural) {
		this.plural = plural;
	}

	public boolean getCanBeChild() {
		return canBeChild;
	}

	public void setCanBeChild(boolean canBeChild) {
		this.canBeChild = canBeChild;
	}

	public List<AttributeDef> getAttributeDefs() {
		return attributeDefs;
	}

	public void setAttributeDefs(List<AttributeDef> attributeDefs) {
		this.attributeDefs = attributeDefs;
	}

	public AttributeDef getAttributeDef(String name, boolean metadata) {
		if (attributeDefs != null) {
			for (AttributeDef def : attributeDefs) {
				if (def.getName().equals(name) && def.isMetaDataAttribute() == metadata) {
					return def;
				}
			}
		}
		return null;
	}

	public List<AttributeDef> getParentDefs() {
		return parentDefs;
	}

	public void setParentDefs(List<AttributeDef> parentDefs) {
		this.parentDefs = parentDefs;
	}

	public List<AssetAssociationDef> getAssociations() {
		return associations;
	}

	public void setAssociations(List<AssetAssociationDef> associations) {
		this.associations = associations;
	}

	public AssetTypeDefProperties getProperties() {
		return properties;
	}

	public String toString() {
		return subtype == null ? name : name + "/" + subtype;
	}
}
