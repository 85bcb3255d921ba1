// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.openmarket.xcelerate.asset;

import com.ralbevex.assetapi.def.AttributeDef;
import com.ralbevex.assetapi.def.AttributeDefProperties;
import com.ralbevex.assetapi.def.AttributeTypeEnum;

/** An attribute definition held in memory. */
public class AttributeDefImpl implements AttributeDef {

	private final String name;
	private final String description;
	private final AttributeTypeEnum type;
	private final boolean dataMandatory;
	private boolean metadataAttribute;
	private AttributeDefProperties properties = new AttributeDefProperties();

	public AttributeDefImpl(String name, String description, AttributeTypeEnum type, boolean dataMandatory) {
		this.name = name;
		this.description = description;
		this.type = type;
		this.dataMandatory = dataMandatory;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public AttributeTypeEnum getType() {
		return type;
	}

	public boolean isDataMandatory() {
		return dataMandatory;
	}

	public boolean isMetaDataAttribute() {
		return metadataAttribute;
	}

	public void setIsMetadataAttribute(boolean metadata) {
		this.metadataAttribute = metadata;
	}

	public AttributeDefProperties getProperties() {
		return properties;
	}

	public void setProperties(AttributeDefProperties properties) {
		this.properties = properties;
	}

	public String toString() {
		return name + ":" + type;
	}
}
