package com.ralbevex.rest.beans;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Anonymous type, exposed only as the userDefBean root element. With field access the list is
 * written directly, each entry as its own attributeDefs element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "attributeDefs"
})
@XmlRootElement(name = "userDefBean")
public class UserDefBean {

    protected List<UserAttributeDefBean> attributeDefs;

    /**
     * Gets the value of the attributeDefs property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the attributeDefs property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAttributeDefs().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link UserAttributeDefBean }
     * 
     * 
     */
    public List<UserAttributeDefBean> getAttributeDefs() {
        // Never returns null. The empty list is created on the first call and kept, so edits go
        // straight into the bean.
        if (attributeDefs == null) {
            attributeDefs = new ArrayList<UserAttributeDefBean>();
        }
        return this.attributeDefs;
    }

}
