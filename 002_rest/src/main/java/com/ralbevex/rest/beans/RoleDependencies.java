/*
 * Type roleDependencies, binding site, name and type in that order straight from the fields. With
 * no root element it is written only as part of another element, one entry per holder of a role on
 * a site.
 */
package com.ralbevex.rest.beans;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * A user or application that holds a role on a site.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "roleDependencies", propOrder = {
    "site",
    "name",
    "type"
})
public class RoleDependencies {

    protected String site;
    protected String name;
    protected String type;

    public String getSite() {
        return site;
    }

    public void setSite(String value) {
        this.site = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getType() {
        return type;
    }

    public void setType(String value) {
        this.type = value;
    }

}
