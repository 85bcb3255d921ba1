/*
 * Maps one layout type constant to and from its exact XML text, which JAXB uses when reading and
 * writing the enum.
 */
package com.ralbevex.rest.beans;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * Open values, include the following: fw.wem.framework.LayoutRenderer
 * 
 * 
 */
@XmlType(name = "layoutTypeEnum")
@XmlEnum
public enum LayoutTypeEnum {

	@XmlEnumValue("fw.wem.framework.LayoutRenderer")
	FW_WEM_FRAMEWORK_LAYOUT_RENDERER("fw.wem.framework.LayoutRenderer");
	private final String value;

	LayoutTypeEnum(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Compares each constant's text exactly; unknown or null input matches nothing and ends in
	 * IllegalArgumentException.
	 */
	public static LayoutTypeEnum fromValue(String v) {
		for (LayoutTypeEnum c : LayoutTypeEnum.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
