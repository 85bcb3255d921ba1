package com.ralbevex.rest.beans;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for actionEnum.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p>
 * 
 * <pre>
 * &lt;simpleType name="actionEnum">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="CREATE"/>
 *     &lt;enumeration value="UPDATE"/>
 *     &lt;enumeration value="DELETE"/>
 *     &lt;enumeration value="READ"/>
 *     &lt;enumeration value="LIST"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "actionEnum")
@XmlEnum
public enum ActionEnum {

	/**
	 * The constant names are the XML values, so renaming one changes the wire format.
	 */
	CREATE, UPDATE, DELETE, READ, LIST;

	public String value() {
		return name();
	}

	/**
	 * Unknown names throw IllegalArgumentException, and null throws NullPointerException.
	 */
	public static ActionEnum fromValue(String v) {
		return valueOf(v);
	}

}
