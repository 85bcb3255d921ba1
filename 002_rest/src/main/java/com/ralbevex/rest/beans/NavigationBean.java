package com.ralbevex.rest.beans;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * This bean provides the navigation node information.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "navigation" })
@XmlRootElement(name = "navigationBean")
public class NavigationBean {

	// The root element wraps a single navigation. When it is null, the output is an empty
	// navigationBean element.
	protected Navigation navigation;

	/**
	 * Gets the value of the navigation property.
	 * 
	 * @return possible object is {@link Navigation }
	 * 
	 */
	public Navigation getNavigation() {
		return navigation;
	}

	/**
	 * Sets the value of the navigation property.
	 * 
	 * @param value
	 *            allowed object is {@link Navigation }
	 * 
	 */
	public void setNavigation(Navigation value) {
		this.navigation = value;
	}

}
