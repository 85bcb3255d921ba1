package com.ralbevex.rest.beans;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for valueCountEnum.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class. <br>
 * These enumeration values provide the constraints for user attributes. <br>
 * <ul>
 * <li>SINGLE - restricts the attribute to only be set if it has one value.</li>
 * <li>MULTI - allows multiple values to be set for the attribute, but ordering will not be considered.</li>
 * <li>MULTI_ORDERED - an ordered multi-value attribute</li>
 * </ul>
 * 
 * <pre>
 * &lt;simpleType name="valueCountEnum">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="SINGLE"/>
 *     &lt;enumeration value="MULTI"/>
 *     &lt;enumeration value="MULTI_ORDERED"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "valueCountEnum")
@XmlEnum
public enum ValueCountEnum {

    /**
     * The constant names are the XML values themselves, so renaming one changes what is read and
     * written.
     */
    SINGLE,
    MULTI,
    MULTI_ORDERED;

    public String value() {
        return name();
    }

    /**
     * Relies on valueOf, so matching is case-sensitive. An unknown string throws
     * IllegalArgumentException, and null throws NullPointerException.
     */
    public static ValueCountEnum fromValue(String v) {
        return valueOf(v);
    }

}
