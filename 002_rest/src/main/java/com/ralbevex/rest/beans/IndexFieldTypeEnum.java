package com.ralbevex.rest.beans;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * The index field type enumeration describes the possible field type within an
 * index configuration.
 * 
 * 
 */
@XmlType(name = "indexFieldTypeEnum")
@XmlEnum
public enum IndexFieldTypeEnum {

	TEXT, LARGE_TEXT, NUMERIC, DATETIME, FILE_REF, INPUT_STREAM;

	public String value() {
		return name();
	}

	/**
	 * valueOf matches constant names exactly. It throws IllegalArgumentException for an unknown
	 * name and NullPointerException for null.
	 */
	public static IndexFieldTypeEnum fromValue(String v) {
		return valueOf(v);
	}

}
