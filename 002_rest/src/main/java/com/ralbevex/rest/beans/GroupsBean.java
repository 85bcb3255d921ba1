/*
 * Root element groupsBean, carrying its groups as repeated group elements, each a Group entry.
 */
package com.ralbevex.rest.beans;

import java.util.ArrayList;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The list of groups.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "groups"
})
@XmlRootElement(name = "groupsBean")
public class GroupsBean {

    @XmlElement(name = "group")
    protected java.util.List<Group> groups;

    // Created lazily, so the getter never returns null and adding to its result fills the bean.
    public java.util.List<Group> getGroups() {
        if (groups == null) {
            groups = new ArrayList<Group>();
        }
        return this.groups;
    }

}
