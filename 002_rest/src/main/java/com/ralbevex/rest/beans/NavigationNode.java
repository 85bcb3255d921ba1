package com.ralbevex.rest.beans;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * This bean provides the navigation node summary info.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "navigationNode", propOrder = { "href", "nodeobject" })
@XmlRootElement(name = "navigationNode")
public class NavigationNode {

	// Declared as both a root element and a named type, so it can be marshalled on its own or
	// nested in Navigation. Both strings are optional, and a null drops its element.
	protected String href;
	protected String nodeobject;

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
	 * Gets the value of the nodeobject property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getNodeobject() {
		return nodeobject;
	}

	/**
	 * Sets the value of the nodeobject property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setNodeobject(String value) {
		this.nodeobject = value;
	}

}
