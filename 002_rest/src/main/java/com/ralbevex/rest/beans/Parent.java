package com.ralbevex.rest.beans;

import java.util.ArrayList;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 * This
 * represents reference to a parent asset. The parent may or may not be of the same asset type as the current asset (the one being modified).
 *             
 * 
 * <p>Java class for parent complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="parent"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="parentDefName" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="asset" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "parent", propOrder = {
    "parentDefName",
    "assets"
})
public class Parent {

    // required=true only shapes a schema generated from this class. JAXB does not enforce it
    // unless schema validation is switched on, and the setter accepts null.
    @XmlElement(required = true)
    protected String parentDefName;
    // Each string is written as one asset element, after parentDefName as propOrder fixes. An
    // empty list writes no asset elements.
    @XmlElement(name = "asset")
    protected java.util.List<String> assets;

    /**
     * Gets the value of the parentDefName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getParentDefName() {
        return parentDefName;
    }

    /**
     * Sets the value of the parentDefName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setParentDefName(String value) {
        this.parentDefName = value;
    }

    /**
     * Gets the value of the assets property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the assets property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAssets().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public java.util.List<String> getAssets() {
        // The list is created on first call, so callers never get null even when no asset elements
        // were read. The same list is returned after that.
        if (assets == null) {
            assets = new ArrayList<String>();
        }
        return this.assets;
    }

}
