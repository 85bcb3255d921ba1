package com.ralbevex.rest.beans;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The DimensionValue bean is a light-weight bean to describe a dimensions
 * values.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "dimensionValue", propOrder = { "group", "name", "assettype",
		"id" })
public class DimensionValue {

	// propOrder writes group, name, assettype and id in that order, and it must list every bound
	// field.
	protected String group;
	protected String name;
	// required only marks the element mandatory in a generated schema. A null assettype is not
	// rejected when marshalling; the element is just dropped.
	@XmlElement(required = true)
	protected String assettype;
	// A primitive, so id is always written, as 0 when never set. A missing id element unmarshals
	// to 0.
	protected long id;

	/**
	 * Gets the value of the group property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getGroup() {
		return group;
	}

	/**
	 * Sets the value of the group property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setGroup(String value) {
		this.group = value;
	}

	/**
	 * Gets the value of the name property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets the value of the name property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setName(String value) {
		this.name = value;
	}

	/**
	 * Gets the value of the assettype property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getAssettype() {
		return assettype;
	}

	/**
	 * Sets the value of the assettype property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setAssettype(String value) {
		this.assettype = value;
	}

	/**
	 * Gets the value of the id property.
	 * 
	 */
	public long getId() {
		return id;
	}

	/**
	 * Sets the value of the id property.
	 * 
	 */
	public void setId(long value) {
		this.id = value;
	}

}
