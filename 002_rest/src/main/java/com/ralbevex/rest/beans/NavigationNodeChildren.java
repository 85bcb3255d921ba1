package com.ralbevex.rest.beans;

import java.util.ArrayList;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "navigationNodeChildren", propOrder = { "children" })
@XmlRootElement(name = "navigationNodeChildren")
public class NavigationNodeChildren {

	// Each entry is a repeated child element. With field access, the getter name getchildren has
	// no effect on the XML.
	@XmlElement(name = "child")
	protected java.util.List<Navigation> children;

	/**
	 * Gets the value of the children property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the children property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getchildren().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link Navigation }
	 * 
	 * 
	 */
	public java.util.List<Navigation> getchildren() {
		// Created on first call, so an unset list and an empty one both give no child elements.
		if (children == null) {
			children = new ArrayList<Navigation>();
		}
		return this.children;
	}

}
