package com.ralbevex.rest.beans;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "fieldInfo", propOrder = { "fieldname", "data" })
public class FieldInfo {

	// fieldname is the required element. data may be null and is then omitted, so a reader cannot
	// tell a null value from a missing one.
	@XmlElement(required = true)
	protected String fieldname;
	protected String data;

	/**
	 * Gets the value of the fieldname property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getFieldname() {
		return fieldname;
	}

	/**
	 * Sets the value of the fieldname property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setFieldname(String value) {
		this.fieldname = value;
	}

	/**
	 * Gets the value of the data property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getData() {
		return data;
	}

	/**
	 * Sets the value of the data property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setData(String value) {
		this.data = value;
	}

}
