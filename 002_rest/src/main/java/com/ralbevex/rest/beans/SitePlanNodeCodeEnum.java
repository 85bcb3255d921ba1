package com.ralbevex.rest.beans;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for sitePlanNodeCodeEnum.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="sitePlanNodeCodeEnum"&gt;
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string"&gt;
 *     &lt;enumeration value="placed"/&gt;
 *     &lt;enumeration value="unplaced"/&gt;
 *   &lt;/restriction&gt;
 * &lt;/simpleType&gt;
 * </pre>
 * 
 */
@XmlType(name = "sitePlanNodeCodeEnum")
@XmlEnum
public enum SitePlanNodeCodeEnum {

    @XmlEnumValue("placed")
    PLACED("placed"),
    @XmlEnumValue("unplaced")
    UNPLACED("unplaced");
    private final String value;

    SitePlanNodeCodeEnum(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matching is exact and case-sensitive against the XML strings. A differently cased string or
     * null matches no constant, so an IllegalArgumentException is thrown with v as its message.
     */
    public static SitePlanNodeCodeEnum fromValue(String v) {
        for (SitePlanNodeCodeEnum c: SitePlanNodeCodeEnum.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
