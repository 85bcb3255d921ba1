package com.ralbevex.rest.beans;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * This bean describes an index status.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "indexStatus", propOrder = { "assettype", "subtype",
		"indexStatus" })
public class IndexStatus {

	// assettype and indexStatus are marked required and subtype is not. A null subtype is simply
	// omitted, and required is not enforced when marshalling.
	@XmlElement(required = true)
	protected String assettype;
	protected String subtype;
	// Written as the enum constant name, ENABLED or PAUSED.
	@XmlElement(required = true)
	protected IndexStatusEnum indexStatus;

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
	 * Gets the value of the subtype property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getSubtype() {
		return subtype;
	}

	/**
	 * Sets the value of the subtype property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setSubtype(String value) {
		this.subtype = value;
	}

	/**
	 * Gets the value of the indexStatus property.
	 * 
	 * @return possible object is {@link IndexStatusEnum }
	 * 
	 */
	public IndexStatusEnum getIndexStatus() {
		return indexStatus;
	}

	/**
	 * Sets the value of the indexStatus property.
	 * 
	 * @param value
	 *            allowed object is {@link IndexStatusEnum }
	 * 
	 */
	public void setIndexStatus(IndexStatusEnum value) {
		this.indexStatus = value;
	}

}
