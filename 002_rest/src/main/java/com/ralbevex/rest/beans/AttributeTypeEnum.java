package com.ralbevex.rest.beans;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for attributeTypeEnum.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="attributeTypeEnum">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="ONEOF"/>
 *     &lt;enumeration value="URL"/>
 *     &lt;enumeration value="BLOB"/>
 *     &lt;enumeration value="INT"/>
 *     &lt;enumeration value="LONG"/>
 *     &lt;enumeration value="FLOAT"/>
 *     &lt;enumeration value="MONEY"/>
 *     &lt;enumeration value="STRING"/>
 *     &lt;enumeration value="LARGE_TEXT"/>
 *     &lt;enumeration value="ASSET"/>
 *     &lt;enumeration value="ASSETREFERENCE"/>
 *     &lt;enumeration value="DATE"/>
 *     &lt;enumeration value="ARRAY"/>
 *     &lt;enumeration value="WEBREFERENCE"/>
 *     &lt;enumeration value="STRUCT"/>
 *     &lt;enumeration value="LIST"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "attributeTypeEnum")
@XmlEnum
public enum AttributeTypeEnum {

    /**
     * The XML text of each value is exactly the constant name, so renaming a constant changes what
     * is read and written.
     */
    ONEOF,
    URL,
    BLOB,
    INT,
    LONG,
    FLOAT,
    MONEY,
    STRING,
    LARGE_TEXT,
    ASSET,
    ASSETREFERENCE,
    DATE,
    ARRAY,
    WEBREFERENCE,
    STRUCT,
    LIST;

    public String value() {
        return name();
    }

    /**
     * valueOf is case-sensitive. Unknown text throws IllegalArgumentException, and null throws
     * NullPointerException.
     */
    public static AttributeTypeEnum fromValue(String v) {
        return valueOf(v);
    }

}
