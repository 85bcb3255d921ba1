/*
 * Carries one user attribute definition as a plain JAXB bean. Field access means the four fields,
 * not the getters, are what get bound, and propOrder fixes their element order as name,
 * uiFormName, required, type.
 */
package com.ralbevex.rest.beans;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The definition of one user attribute.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "userAttributeDefBean", propOrder = {
    "name",
    "uiFormName",
    "required",
    "type"
})
public class UserAttributeDefBean {

    protected String name;
    protected String uiFormName;
    // A primitive, so input that omits it reads as false rather than null.
    protected boolean required;
    protected String type;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getUiFormName() {
        return uiFormName;
    }

    public void setUiFormName(String value) {
        this.uiFormName = value;
    }

    public boolean isRequired() {
        return required;
    }

    public void setRequired(boolean value) {
        this.required = value;
    }

    public String getType() {
        return type;
    }

    public void setType(String value) {
        this.type = value;
    }

}
