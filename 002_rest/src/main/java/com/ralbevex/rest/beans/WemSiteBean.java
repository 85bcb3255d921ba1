package com.ralbevex.rest.beans;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder lists only the field declared here. JAXB writes the properties mapped in BaseSiteBean
 * first, followed by the applications elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "applications"
})
@XmlRootElement(name = "wemSiteBean")
public class WemSiteBean
    extends BaseSiteBean
{

    protected List<ApplicationRoles> applications;

    /**
     * Gets the value of the applications property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the applications property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getApplications().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ApplicationRoles }
     * 
     * 
     */
    public List<ApplicationRoles> getApplications() {
        // Created on the first call so callers can add ApplicationRoles straight into the bean.
        if (applications == null) {
            applications = new ArrayList<ApplicationRoles>();
        }
        return this.applications;
    }

}
