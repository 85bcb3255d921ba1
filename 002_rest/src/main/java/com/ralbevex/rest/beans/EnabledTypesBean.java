package com.ralbevex.rest.beans;

import java.util.ArrayList;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "enabledTypesBean", propOrder = { "href", "types" })
@XmlRootElement(name = "enabledTypesBean")
public class EnabledTypesBean {

	protected String href;
	// The Java name is types, but each entry is written as a repeated type element. propOrder
	// still refers to the field name, not the element name.
	@XmlElement(name = "type")
	protected java.util.List<EnabledType> types;

	/**
	 * Gets the value of the href property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getHref() {
		return href;
	}

	/**
	 * Sets the value of the href property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setHref(String value) {
		this.href = value;
	}

	/**
	 * Gets the value of the types property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the types property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getTypes().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link EnabledType }
	 * 
	 * 
	 */
	public java.util.List<EnabledType> getTypes() {
		// Created on first call, so a bean whose types were never touched holds null. It marshals
		// with no type elements, the same as an empty list.
		if (types == null) {
			types = new ArrayList<EnabledType>();
		}
		return this.types;
	}

}
