package com.ralbevex.rest.beans;

import java.util.ArrayList;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "keyValuePairs" })
@XmlRootElement(name = "listKeyValuePairs")
public class ListKeyValuePairs {

	// Each KeyValuePairs group is written as its own keyValuePairs element, which in turn wraps
	// keyValuePair elements. The nesting is two levels deep.
	protected java.util.List<KeyValuePairs> keyValuePairs;

	/**
	 * Gets the value of the keyValuePairs property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the keyValuePairs property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getKeyValuePairs().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link KeyValuePairs }
	 * 
	 * 
	 */
	public java.util.List<KeyValuePairs> getKeyValuePairs() {
		// Created on first call, so the getter never returns null.
		if (keyValuePairs == null) {
			keyValuePairs = new ArrayList<KeyValuePairs>();
		}
		return this.keyValuePairs;
	}

}
