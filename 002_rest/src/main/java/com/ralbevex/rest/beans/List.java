package com.ralbevex.rest.beans;

import java.util.ArrayList;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * This class shares its simple name with java.util.List, which is why fields across this package
 * spell out java.util.List in full.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "list", propOrder = { "items" })
public class List {

	// Entries are written as repeated item elements in list order.
	@XmlElement(name = "item")
	protected java.util.List<Struct> items;

	/**
	 * Gets the value of the items property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the items property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getItems().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link Struct }
	 * 
	 * 
	 */
	public java.util.List<Struct> getItems() {
		if (items == null) {
			items = new ArrayList<Struct>();
		}
		return this.items;
	}

}
