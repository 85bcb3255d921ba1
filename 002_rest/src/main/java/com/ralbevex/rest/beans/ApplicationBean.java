package com.ralbevex.rest.beans;

import java.util.ArrayList;
import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="id" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         &lt;element name="name" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="description" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="shortdescription" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="createdby" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="updatedby" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="createddate" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="updateddate" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="tooltip" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="iconurl" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="iconurlhover" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="iconurlclick" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="iconurlactive" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="layouttype" type="layoutTypeEnum" minOccurs="0"/>
 *         &lt;element name="layouturl" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="views" type="view" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="sites" type="siteRoles" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="parentid" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/>
 *         &lt;element name="systemapplication" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "id", "name", "description", "shortdescription", "createdby", "updatedby",
		"createddate", "updateddate", "tooltip", "iconurl", "iconurlhover", "iconurlclick", "iconurlactive",
		"layouttype", "layouturl", "views", "sites", "parentid", "systemapplication" })
@XmlRootElement(name = "applicationBean")
public class ApplicationBean {

	// Fields are bound directly in propOrder order. Each new field needs an entry there as well.
	protected long id;
	// This is required in the schema only. The Java field can still be null.
	@XmlElement(required = true)
	protected String name;
	protected String description;
	protected String shortdescription;
	protected String createdby;
	protected String updatedby;
	// The date is exchanged as dateTime text through Adapter1. The Java side holds a Date.
	@XmlElement(type = String.class)
	@XmlJavaTypeAdapter(Adapter1.class)
	@XmlSchemaType(name = "dateTime")
	protected Date createddate;
	// Same conversion as createddate, through Adapter1.
	@XmlElement(type = String.class)
	@XmlJavaTypeAdapter(Adapter1.class)
	@XmlSchemaType(name = "dateTime")
	protected Date updateddate;
	protected String tooltip;
	protected String iconurl;
	protected String iconurlhover;
	protected String iconurlclick;
	protected String iconurlactive;
	// Typed as LayoutTypeEnum, so only the enum's values can be set from Java.
	protected LayoutTypeEnum layouttype;
	protected String layouturl;
	// Both lists stay null until their getter is called or matching elements are read.
	protected java.util.List<View> views;
	protected java.util.List<SiteRoles> sites;
	// Boxed, so an absent parent id is null rather than 0.
	protected Long parentid;
	// Primitive, so an absent element reads as false.
	protected boolean systemapplication;

	/**
	 * Gets the value of the id property.
	 * 
	 */
	public long getId() {
		// A missing id element leaves this at 0.
		return this.id;
	}

	/**
	 * Sets the value of the id property.
	 * 
	 */
	public void setId(long value) {
		this.id = value;
	}

	/**
	 * Gets the value of the name property.
	 * 
	 * @return possible object is {@link String }
	 */
	public String getName() {
		return this.name;
	}

	/**
	 * Sets the value of the name property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 */
	public void setName(String value) {
		this.name = value;
	}

	/**
	 * Gets the value of the description property.
	 * 
	 * @return possible object is {@link String }
	 */
	public String getDescription() {
		return this.description;
	}

	/**
	 * Sets the value of the description property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 */
	public void setDescription(String value) {
		this.description = value;
	}

	/**
	 * Gets the value of the shortdescription property.
	 * 
	 * @return possible object is {@link String }
	 */
	public String getShortdescription() {
		return this.shortdescription;
	}

	/**
	 * Sets the value of the shortdescription property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 */
	public void setShortdescription(String value) {
		this.shortdescription = value;
	}

	/**
	 * Gets the value of the createdby property.
	 * 
	 * @return possible object is {@link String }
	 */
	public String getCreatedby() {
		return this.createdby;
	}

	/**
	 * Sets the value of the createdby property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 */
	public void setCreatedby(String value) {
		this.createdby = value;
	}

	/**
	 * Gets the value of the updatedby property.
	 * 
	 * @return possible object is {@link String }
	 */
	public String getUpdatedby() {
		return this.updatedby;
	}

	/**
	 * Sets the value of the updatedby property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 */
	public void setUpdatedby(String value) {
		this.updatedby = value;
	}

	/**
	 * Gets the value of the createddate property.
	 * 
	 * @return possible object is {@link Date }
	 */
	public Date getCreateddate() {
		// Returns the stored Date itself, so changing it changes this bean.
		return this.createddate;
	}

	/**
	 * Sets the value of the createddate property.
	 * 
	 * @param value
	 *            allowed object is {@link Date }
	 */
	public void setCreateddate(Date value) {
		// A null date leaves the element out of the output.
		this.createddate = value;
	}

	/**
	 * Gets the value of the updateddate property.
	 * 
	 * @return possible object is {@link Date }
	 */
	public Date getUpdateddate() {
		return this.updateddate;
	}

	/**
	 * Sets the value of the updateddate property.
	 * 
	 * @param value
	 *            allowed object is {@link Date }
	 */
	public void setUpdateddate(Date value) {
		this.updateddate = value;
	}

	/**
	 * Gets the value of the tooltip property.
	 * 
	 * @return possible object is {@link String }
	 */
	public String getTooltip() {
		return this.tooltip;
	}

	/**
	 * Sets the value of the tooltip property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 */
	public void setTooltip(String value) {
		this.tooltip = value;
	}

	/**
	 * Gets the value of the iconurl property.
	 * 
	 * @return possible object is {@link String }
	 */
	public String getIconurl() {
		return this.iconurl;
	}

	/**
	 * Sets the value of the iconurl property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 */
	public void setIconurl(String value) {
		this.iconurl = value;
	}

	/**
	 * Gets the value of the iconurlhover property.
	 * 
	 * @return possible object is {@link String }
	 */
	public String getIconurlhover() {
		return this.iconurlhover;
	}

	/**
	 * Sets the value of the iconurlhover property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 */
	public void setIconurlhover(String value) {
		this.iconurlhover = value;
	}

	/**
	 * Gets the value of the iconurlclick property.
	 * 
	 * @return possible object is {@link String }
	 */
	public String getIconurlclick() {
		return this.iconurlclick;
	}

	/**
	 * Sets the value of the iconurlclick property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 */
	public void setIconurlclick(String value) {
		this.iconurlclick = value;
	}

	/**
	 * Gets the value of the iconurlactive property.
	 * 
	 * @return possible object is {@link String }
	 */
	public String getIconurlactive() {
		return this.iconurlactive;
	}

	/**
	 * Sets the value of the iconurlactive property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 */
	public void setIconurlactive(String value) {
		this.iconurlactive = value;
	}

	/**
	 * Gets the value of the layouttype property.
	 * 
	 * @return possible object is {@link LayoutTypeEnum }
	 */
	public LayoutTypeEnum getLayouttype() {
		// Null when no layout type was given.
		return this.layouttype;
	}

	/**
	 * Sets the value of the layouttype property.
	 * 
	 * @param value
	 *            allowed object is {@link LayoutTypeEnum }
	 */
	public void setLayouttype(LayoutTypeEnum value) {
		// Null clears the layout type, and no element is written.
		this.layouttype = value;
	}

	/**
	 * Gets the value of the layouturl property.
	 * 
	 * @return possible object is {@link String }
	 */
	public String getLayouturl() {
		return this.layouturl;
	}

	/**
	 * Sets the value of the layouturl property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 */
	public void setLayouturl(String value) {
		this.layouturl = value;
	}

	/**
	 * Gets the value of the views property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the views property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getViews().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link View }
	 * 
	 * 
	 */
	public java.util.List<View> getViews() {
		// Created on first access, so the result is never null. An absent views element reads as
		// an empty list.
		if (views == null) {
			views = new ArrayList<View>();
		}
		return this.views;
	}

	/**
	 * Gets the value of the sites property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the sites property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getSites().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link SiteRoles }
	 * 
	 * 
	 */
	public java.util.List<SiteRoles> getSites() {
		// Same lazy creation as views. Entries added here are marshalled as sites elements.
		if (sites == null) {
			sites = new ArrayList<SiteRoles>();
		}
		return this.sites;
	}

	/**
	 * Gets the value of the parentid property.
	 * 
	 * @return possible object is {@link Long }
	 */
	public Long getParentid() {
		// Null means no parent. Callers must check before unboxing.
		return this.parentid;
	}

	/**
	 * Sets the value of the parentid property.
	 * 
	 * @param value
	 *            allowed object is {@link Long }
	 */
	public void setParentid(Long value) {
		// Null leaves the parentid element out.
		this.parentid = value;
	}

	/**
	 * Gets the value of the systemapplication property.
	 * 
	 */
	public boolean isSystemapplication() {
		// Defaults to false.
		return this.systemapplication;
	}

	/**
	 * Sets the value of the systemapplication property.
	 * 
	 */
	public void setSystemapplication(boolean value) {
		this.systemapplication = value;
	}

}
