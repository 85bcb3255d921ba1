package com.ralbevex.rest.beans;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for attributeDefBean complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="attributeDefBean">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="name" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="description" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="type" type="{}attributeTypeEnum"/>
 *         &lt;element name="isMetaData" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="isDataMandatory" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="dataLength" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="isMultiple" type="{}valueCountEnum"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "attributeDefBean", propOrder = {
    "name",
    "description",
    "type",
    "isMetaData",
    "isDataMandatory",
    "dataLength",
    "isMultiple"
})
public class AttributeDefBean {

    // Only name, type and isMultiple are required. description is optional and stays null when
    // absent.
    @XmlElement(required = true)
    protected String name;
    protected String description;
    // Written as the AttributeTypeEnum constant name.
    @XmlElement(required = true)
    protected AttributeTypeEnum type;
    // isMetaData, isDataMandatory and dataLength are primitives although the schema marks them
    // optional. An absent element leaves false or 0, and marshalling always writes them, so absent
    // cannot be told apart from false or 0.
    protected boolean isMetaData;
    protected boolean isDataMandatory;
    protected int dataLength;
    // Despite its name, this holds a ValueCountEnum, not a boolean. AssociationDefBean uses the
    // same element name for a boolean.
    @XmlElement(required = true)
    protected ValueCountEnum isMultiple;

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
     * Gets the value of the type property.
     * 
     * @return
     *     possible object is
     *     {@link AttributeTypeEnum }
     *     
     */
    public AttributeTypeEnum getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value
     *     allowed object is
     *     {@link AttributeTypeEnum }
     *     
     */
    public void setType(AttributeTypeEnum value) {
        this.type = value;
    }

    /**
     * Gets the value of the isMetaData property.
     * 
     */
    public boolean isIsMetaData() {
        return isMetaData;
    }

    /**
     * Sets the value of the isMetaData property.
     * 
     */
    public void setIsMetaData(boolean value) {
        this.isMetaData = value;
    }

    /**
     * Gets the value of the isDataMandatory property.
     * 
     */
    public boolean isIsDataMandatory() {
        return isDataMandatory;
    }

    /**
     * Sets the value of the isDataMandatory property.
     * 
     */
    public void setIsDataMandatory(boolean value) {
        this.isDataMandatory = value;
    }

    /**
     * Gets the value of the dataLength property.
     * 
     */
    public int getDataLength() {
        return dataLength;
    }

    /**
     * Sets the value of the dataLength property.
     * 
     */
    public void setDataLength(int value) {
        this.dataLength = value;
    }

    /**
     * Gets the value of the isMultiple property.
     * 
     * @return
     *     possible object is
     *     {@link ValueCountEnum }
     *     
     */
    public ValueCountEnum getIsMultiple() {
        return isMultiple;
    }

    /**
     * Sets the value of the isMultiple property.
     * 
     * @param value
     *     allowed object is
     *     {@link ValueCountEnum }
     *     
     */
    public void setIsMultiple(ValueCountEnum value) {
        this.isMultiple = value;
    }

}
