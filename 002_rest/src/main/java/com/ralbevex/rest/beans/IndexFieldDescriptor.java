package com.ralbevex.rest.beans;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The index field descriptor description a single indexed field within a given
 * index definition.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "indexFieldDescriptor", propOrder = { "name", "type",
		"tokenized", "stored", "boost" })
public class IndexFieldDescriptor {

	// Only name and type are required. The three primitives below always appear in output, whether
	// set or not.
	@XmlElement(required = true)
	protected String name;
	// Written as the IndexFieldTypeEnum constant name, so renaming a constant changes the accepted
	// XML.
	@XmlElement(required = true)
	protected IndexFieldTypeEnum type;
	// tokenized and stored default to false. boost defaults to 0 and has no range check.
	protected boolean tokenized;
	protected boolean stored;
	protected int boost;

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
	 * Gets the value of the type property.
	 * 
	 * @return possible object is {@link IndexFieldTypeEnum }
	 * 
	 */
	public IndexFieldTypeEnum getType() {
		return type;
	}

	/**
	 * Sets the value of the type property.
	 * 
	 * @param value
	 *            allowed object is {@link IndexFieldTypeEnum }
	 * 
	 */
	public void setType(IndexFieldTypeEnum value) {
		this.type = value;
	}

	/**
	 * Gets the value of the tokenized property.
	 * 
	 */
	public boolean isTokenized() {
		return tokenized;
	}

	/**
	 * Sets the value of the tokenized property.
	 * 
	 */
	public void setTokenized(boolean value) {
		this.tokenized = value;
	}

	/**
	 * Gets the value of the stored property.
	 * 
	 */
	public boolean isStored() {
		return stored;
	}

	/**
	 * Sets the value of the stored property.
	 * 
	 */
	public void setStored(boolean value) {
		this.stored = value;
	}

	/**
	 * Gets the value of the boost property.
	 * 
	 */
	public int getBoost() {
		return boost;
	}

	/**
	 * Sets the value of the boost property.
	 * 
	 */
	public void setBoost(int value) {
		this.boost = value;
	}

}
