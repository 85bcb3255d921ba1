package com.ralbevex.rest.beans;

import java.util.ArrayList;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "keyValuePairs", propOrder = { "keyValuePairs" })
public class KeyValuePairs {

	// Each pair is a repeated keyValuePair element. The list keeps its order, and duplicates are
	// not merged.
	@XmlElement(name = "keyValuePair")
	protected java.util.List<KeyValuePair> keyValuePairs;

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
	 * {@link KeyValuePair }
	 * 
	 * 
	 */
	public java.util.List<KeyValuePair> getKeyValuePairs() {
		// Null until first access. Null and empty both marshal with no keyValuePair elements.
		if (keyValuePairs == null) {
			keyValuePairs = new ArrayList<KeyValuePair>();
		}
		return this.keyValuePairs;
	}

}
