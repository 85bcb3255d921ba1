/*
 * Carries one selectable locale as a JAXB bean bound through its fields, written in the order
 * name, description, ordinal.
 */
package com.ralbevex.rest.beans;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * A locale users can choose: its name, description and ordinal.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "userLocale", propOrder = {
    "name",
    "description",
    "ordinal"
})
public class UserLocale {

    protected String name;
    protected String description;
    // Boxed, so a locale sent without an ordinal keeps null here instead of 0, and callers that
    // unbox it must check for null first.
    protected Integer ordinal;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    public Integer getOrdinal() {
        return ordinal;
    }

    public void setOrdinal(Integer value) {
        this.ordinal = value;
    }

}
