package com.ralbevex.rest.beans;

import java.util.ArrayList;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="securityConfigs" type="{}securityConfigs" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "securityConfigs"
})
@XmlRootElement(name = "securityConfigBean")
public class SecurityConfigBean {

    // There is no XmlElement annotation, so each entry is written as its own securityConfigs
    // element, named after the field. A null or empty list writes nothing, leaving an empty
    // securityConfigBean root.
    protected java.util.List<SecurityConfig> securityConfigs;

    /**
     * Gets the value of the securityConfigs property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the securityConfigs property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSecurityConfigs().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link SecurityConfig }
     * 
     * 
     */
    public java.util.List<SecurityConfig> getSecurityConfigs() {
        // The list is created on first call, so callers never get null. The same list is returned
        // after that.
        if (securityConfigs == null) {
            securityConfigs = new ArrayList<SecurityConfig>();
        }
        return this.securityConfigs;
    }

}
