package com.ralbevex.rest.beans;

import java.util.ArrayList;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * A user of a site, with a link to the user and the user's roles on that site.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "siteUser", propOrder = {
    "href",
    "name",
    "roles"
})
public class SiteUser {

    protected String href;
    protected String name;
    protected java.util.List<String> roles;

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

    public java.util.List<String> getRoles() {
        if (roles == null) {
            roles = new ArrayList<String>();
        }
        return this.roles;
    }

}
