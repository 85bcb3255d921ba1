/*
 * Site entry of type site, written as href, id, name and description in that order from its
 * fields, with no root element of its own.
 */
package com.ralbevex.rest.beans;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * A site entry in a site list, with a link to the site.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "site", propOrder = {
    "href",
    "id",
    "name",
    "description"
})
public class Site {

    protected String href;
    // A boxed Long, so a site without an id leaves it null and JAXB writes no id element at all
    // rather than zero.
    protected Long id;
    protected String name;
    protected String description;

    public String getHref() {
        return href;
    }

    public void setHref(String value) {
        this.href = value;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long value) {
        this.id = value;
    }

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

}
