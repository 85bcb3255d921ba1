package com.ralbevex.rest.beans;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "userLocales"
})
@XmlRootElement(name = "userLocalesBean")
public class UserLocalesBean {

    // The Java field is plural, but each item is written as a singular userLocale element.
    // Renaming the field leaves the XML unchanged; changing this name changes the wire format.
    @XmlElement(name = "userLocale")
    protected List<UserLocale> userLocales;

    /**
     * Gets the value of the userLocales property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the userLocales property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getUserLocales().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link UserLocale }
     * 
     * 
     */
    public List<UserLocale> getUserLocales() {
        // Never returns null; callers add locales to this live list.
        if (userLocales == null) {
            userLocales = new ArrayList<UserLocale>();
        }
        return this.userLocales;
    }

}
