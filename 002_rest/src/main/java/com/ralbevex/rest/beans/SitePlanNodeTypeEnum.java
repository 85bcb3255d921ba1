package com.ralbevex.rest.beans;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for sitePlanNodeTypeEnum.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="sitePlanNodeTypeEnum"&gt;
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string"&gt;
 *     &lt;enumeration value="publication"/&gt;
 *     &lt;enumeration value="page"/&gt;
 *   &lt;/restriction&gt;
 * &lt;/simpleType&gt;
 * </pre>
 * 
 */
@XmlType(name = "sitePlanNodeTypeEnum")
@XmlEnum
public enum SitePlanNodeTypeEnum {

    @XmlEnumValue("publication")
    PUBLICATION("publication"),
    @XmlEnumValue("page")
    PAGE("page");
    private final String value;

    SitePlanNodeTypeEnum(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Only the exact strings publication and page match. Any other input, including null, throws
     * IllegalArgumentException carrying the rejected value.
     */
    public static SitePlanNodeTypeEnum fromValue(String v) {
        for (SitePlanNodeTypeEnum c: SitePlanNodeTypeEnum.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
