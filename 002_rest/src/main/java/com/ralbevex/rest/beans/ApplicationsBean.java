/*
 * JAXB root element applicationsBean, holding the applications as repeated application elements
 * that are read and written straight through the field.
 */
package com.ralbevex.rest.beans;

import java.util.ArrayList;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The list of applications.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "applications"
})
@XmlRootElement(name = "applicationsBean")
public class ApplicationsBean {

    @XmlElement(name = "application")
    protected java.util.List<Application> applications;

    // Created on first use, so callers fill the list through this getter's result and never see
    // null; there is no setter.
    public java.util.List<Application> getApplications() {
        if (applications == null) {
            applications = new ArrayList<Application>();
        }
        return this.applications;
    }

}
