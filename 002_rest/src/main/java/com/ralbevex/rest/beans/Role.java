/*
 * Role entry of type role, written as href, name and description in that order through its fields.
 * Having no root element, it appears only inside an enclosing element, with href linking to the
 * role.
 */
package com.ralbevex.rest.beans;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * A role entry in a role list, with a link to the role.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "role", propOrder = {
    "href",
    "name",
    "description"
})
public class Role {

    protected String href;
    protected String name;
    protected String description;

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

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        this.description = value;
    }

}
