package com.ralbevex.rest.beans;

import java.util.ArrayList;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for associationDefBean complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="associationDefBean">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="name" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="description" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="childAssetType" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="subtypes" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="dependencyType" type="{}dependencyTypeEnum"/>
 *         &lt;element name="isMultiple" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "associationDefBean", propOrder = {
    "name",
    "description",
    "childAssetType",
    "subtypes",
    "dependencyType",
    "isMultiple"
})
@XmlRootElement(name = "associationDefBean")
public class AssociationDefBean {

    // name, childAssetType and dependencyType are required in the schema. description and subtypes
    // are optional.
    @XmlElement(required = true)
    protected String name;
    protected String description;
    @XmlElement(required = true)
    protected String childAssetType;
    // There is no element name override, so every entry is written as its own subtypes element.
    protected java.util.List<String> subtypes;
    // Written as the constant name, EXISTS or EXACT. Any other text cannot map to a constant.
    @XmlElement(required = true)
    protected DependencyTypeEnum dependencyType;
    // Primitive, so an absent element leaves false and the value is always written; absent and
    // false cannot be told apart. AttributeDefBean uses the same element name for a
    // ValueCountEnum.
    protected boolean isMultiple;

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the description property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets the value of the description property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDescription(String value) {
        this.description = value;
    }

    /**
     * Gets the value of the childAssetType property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getChildAssetType() {
        return childAssetType;
    }

    /**
     * Sets the value of the childAssetType property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setChildAssetType(String value) {
        this.childAssetType = value;
    }

    /**
     * Gets the value of the subtypes property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the subtypes property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSubtypes().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public java.util.List<String> getSubtypes() {
        // Created on first read, so this getter never returns null.
        if (subtypes == null) {
            subtypes = new ArrayList<String>();
        }
        return subtypes;
    }

    /**
     * Gets the value of the dependencyType property.
     * 
     * @return
     *     possible object is
     *     {@link DependencyTypeEnum }
     *     
     */
    public DependencyTypeEnum getDependencyType() {
        return dependencyType;
    }

    /**
     * Sets the value of the dependencyType property.
     * 
     * @param value
     *     allowed object is
     *     {@link DependencyTypeEnum }
     *     
     */
    public void setDependencyType(DependencyTypeEnum value) {
        this.dependencyType = value;
    }

    /**
     * Gets the value of the isMultiple property.
     * 
     */
    public boolean isIsMultiple() {
        // The is-prefix follows JavaBeans naming for a primitive boolean property called
        // isMultiple.
        return isMultiple;
    }

    /**
     * Sets the value of the isMultiple property.
     * 
     */
    public void setIsMultiple(boolean value) {
        this.isMultiple = value;
    }

}
