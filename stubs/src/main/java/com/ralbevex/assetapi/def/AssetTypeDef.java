// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.assetapi.def;

import java.util.List;

/** The definition of an asset type (and subtype): its attributes, parents and associations. */
public interface AssetTypeDef {

	String getName();

	void setName(String name);

	String getDescription();

	void setDescription(String description);

	String getSubtype();

	void setSubtype(String subtype);

	void setPlural(String plural);

	boolean getCanBeChild();

	List<AttributeDef> getAttributeDefs();

	void setAttributeDefs(List<AttributeDef> attributeDefs);

	/** The attribute of that name among the metadata (true) or the ordinary (false) attributes, or null. */
	AttributeDef getAttributeDef(String name, boolean metadata);

	List<AttributeDef> getParentDefs();

	void setParentDefs(List<AttributeDef> parentDefs);

	List<AssetAssociationDef> getAssociations();

	void setAssociations(List<AssetAssociationDef> associations);

	AssetTypeDefProperties getProperties();
}
