package com.ralbevex.rest.beans;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for baseSiteBean complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="baseSiteBean">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="name" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="id" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         &lt;element name="description" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="pubroot" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="CSpreview" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="previewAsset" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="enabledAssetTypes" type="{}enabledTypesBean" minOccurs="0"/>
 *         &lt;element name="siteUsers" type="{}siteUsersBean" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "baseSiteBean", propOrder = {
    "name",
    "id",
    "description",
    "pubroot",
    "cSpreview",
    "previewAsset",
    "enabledAssetTypes",
    "siteUsers"
})
@XmlSeeAlso({
    // Listing the subclasses here pulls them into any JAXBContext built from this class. Their
    // instances can then be marshalled and read back through an xsi:type attribute.
    WemSiteBean.class,
    SiteBean.class
})
public class BaseSiteBean {

    // name and description are required. The other elements, except id, are optional and stay null
    // when absent.
    @XmlElement(required = true)
    protected String name;
    // Primitive long, so an absent id element leaves 0 and the id is always written.
    protected long id;
    @XmlElement(required = true)
    protected String description;
    protected String pubroot;
    // The element name keeps the capital CS, while the field, the getter and the propOrder entry
    // use cSpreview. Renaming the field means updating propOrder to match.
    @XmlElement(name = "CSpreview")
    protected String cSpreview;
    protected String previewAsset;
    // These nested beans are null when the element is absent. No empty default is created for
    // them, unlike the list properties.
    protected EnabledTypesBean enabledAssetTypes;
    protected SiteUsersBean siteUsers;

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
     * Gets the value of the id property.
     * 
     */
    public long getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     * 
     */
    public void setId(long value) {
        this.id = value;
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
     * Gets the value of the pubroot property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPubroot() {
        return pubroot;
    }

    /**
     * Sets the value of the pubroot property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPubroot(String value) {
        this.pubroot = value;
    }

    /**
     * Gets the value of the cSpreview property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCSpreview() {
        // JavaBeans introspection derives the property name CSpreview from this getter, not
        // cSpreview. JAXB does not use the getter, because fields are bound.
        return cSpreview;
    }

    /**
     * Sets the value of the cSpreview property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCSpreview(String value) {
        this.cSpreview = value;
    }

    /**
     * Gets the value of the previewAsset property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPreviewAsset() {
        return previewAsset;
    }

    /**
     * Sets the value of the previewAsset property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPreviewAsset(String value) {
        this.previewAsset = value;
    }

    /**
     * Gets the value of the enabledAssetTypes property.
     * 
     * @return
     *     possible object is
     *     {@link EnabledTypesBean }
     *     
     */
    public EnabledTypesBean getEnabledAssetTypes() {
        return enabledAssetTypes;
    }

    /**
     * Sets the value of the enabledAssetTypes property.
     * 
     * @param value
     *     allowed object is
     *     {@link EnabledTypesBean }
     *     
     */
    public void setEnabledAssetTypes(EnabledTypesBean value) {
        this.enabledAssetTypes = value;
    }

    /**
     * Gets the value of the siteUsers property.
     * 
     * @return
     *     possible object is
     *     {@link SiteUsersBean }
     *     
     */
    public SiteUsersBean getSiteUsers() {
        return siteUsers;
    }

    /**
     * Sets the value of the siteUsers property.
     * 
     * @param value
     *     allowed object is
     *     {@link SiteUsersBean }
     *     
     */
    public void setSiteUsers(SiteUsersBean value) {
        this.siteUsers = value;
    }

}
