/*
 * Root element associationsBean, listing one asset's associations as repeated association
 * elements.
 */
package com.ralbevex.rest.beans;

import java.util.ArrayList;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The list of associations of one asset.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "associations"
})
@XmlRootElement(name = "associationsBean")
public class AssociationsBean {

    @XmlElement(name = "association")
    protected java.util.List<Association> associations;

    // The list is created on first access, so an unfilled bean returns an empty list, not null,
    // and callers add to it directly.
    public java.util.List<Association> getAssociations() {
        if (associations == null) {
            associations = new ArrayList<Association>();
        }
        return this.associations;
    }

}
