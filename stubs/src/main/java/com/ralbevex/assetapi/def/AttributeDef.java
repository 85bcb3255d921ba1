// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.assetapi.def;

/** The definition of one attribute of an asset type. */
public interface AttributeDef {

	String getName();

	String getDescription();

	AttributeTypeEnum getType();

	boolean isDataMandatory();

	boolean isMetaDataAttribute();

	void setIsMetadataAttribute(boolean metadata);

	AttributeDefProperties getProperties();

	void setProperties(AttributeDefProperties properties);
}
