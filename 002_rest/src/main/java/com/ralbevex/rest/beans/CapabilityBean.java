/*
 * Name and value pair bound field by field to the type capabilityBean and written name first, then
 * value. It has no root element, so it appears only nested inside another element.
 */
package com.ralbevex.rest.beans;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * A device capability as a name and value.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "capabilityBean", propOrder = {
    "name",
    "value"
})
public class CapabilityBean {

    protected String name;
    protected String value;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
