package com.ralbevex.rest.beans;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for dependencyTypeEnum.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="dependencyTypeEnum">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="EXISTS"/>
 *     &lt;enumeration value="EXACT"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "dependencyTypeEnum")
@XmlEnum
public enum DependencyTypeEnum {

    EXISTS,
    EXACT;

    public String value() {
        return name();
    }

    /**
     * Strict, case-sensitive lookup. Text other than EXISTS or EXACT throws
     * IllegalArgumentException, and null throws NullPointerException.
     */
    public static DependencyTypeEnum fromValue(String v) {
        return valueOf(v);
    }

}
