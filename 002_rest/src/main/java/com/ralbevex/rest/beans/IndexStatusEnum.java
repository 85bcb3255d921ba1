package com.ralbevex.rest.beans;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * Indicates whether an index is performing work (enabled) or idling (paused).
 * 
 * 
 */
@XmlType(name = "indexStatusEnum")
@XmlEnum
public enum IndexStatusEnum {

	ENABLED, PAUSED;

	public String value() {
		return name();
	}

	/**
	 * Exact, case-sensitive match on the constant name. Anything else throws
	 * IllegalArgumentException.
	 */
	public static IndexStatusEnum fromValue(String v) {
		return valueOf(v);
	}

}
