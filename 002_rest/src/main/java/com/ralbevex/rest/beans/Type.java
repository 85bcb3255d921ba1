/*
 * Asset type entry of type type, written as href, name and subtypes in that order; AssetTypesBean
 * carries these in its list.
 */
package com.ralbevex.rest.beans;

import java.util.ArrayList;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * An asset type entry with a link and its subtypes.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type", propOrder = {
    "href",
    "name",
    "subtypes"
})
public class Type {

    protected String href;
    protected String name;
    protected java.util.List<String> subtypes;

    public String getHref() {
        return href;
    }

    public void setHref(String value) {
        this.href = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    // Created on first call, so a type with no subtypes returns an empty list and writes no
    // subtypes element; add to the result to fill it.
    public java.util.List<String> getSubtypes() {
        if (subtypes == null) {
            subtypes = new ArrayList<String>();
        }
        return this.subtypes;
    }

}
