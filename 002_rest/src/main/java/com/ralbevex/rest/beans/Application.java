package com.ralbevex.rest.beans;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Content management application configuration values and meta-information.
 * <p/>
 * <p/>
 * Java class for application complex type.
 * <p/>
 * <p/>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="application">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="href" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="id" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         &lt;element name="name" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="description" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="shortdescription" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="tooltip" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="iconurl" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="iconurlhover" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="iconurlclick" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="iconurlactive" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="layouttype" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="parentid" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/>
 *         &lt;element name="systemapplication" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "application", propOrder = { "href", "id", "name", "description", "shortdescription", "tooltip",
		"iconurl", "iconurlhover", "iconurlclick", "iconurlactive", "layouttype", "parentid", "systemapplication" })
public class Application {

	// Fields are bound directly and written in the propOrder sequence. A new field must be added
	// to propOrder too, or JAXB rejects the class.
	protected String href;
	// This is a primitive, so a missing id element reads as 0, and the id is always written.
	protected long id;
	// The schema marks this required, but nothing here stops it from being null in Java.
	@XmlElement(required = true)
	protected String name;
	protected String description;
	protected String shortdescription;
	protected String tooltip;
	protected String iconurl;
	protected String iconurlhover;
	protected String iconurlclick;
	protected String iconurlactive;
	protected String layouttype;
	// This is a boxed Long, so a missing parent stays null rather than 0, and the element is left
	// out on output.
	protected Long parentid;
	// This is a primitive, so an absent element reads as false and the value is always written.
	protected boolean systemapplication;

	/**
	 * URI to this resource.
	 * 
	 * @return possible object is {@link String }
	 */
	public String getHref() {
		return this.href;
	}

	/**
	 * Sets the value of the href property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 */
	public void setHref(String value) {
		// A null href leaves the element out of the output.
		this.href = value;
	}

	/**
	 * Gets the value of the id property.
	 * 
	 */
	public long getId() {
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
	 * @return possible object is {@link String }
	 */
	public String getLayouttype() {
		return this.layouttype;
	}

	/**
	 * Sets the value of the layouttype property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 */
	public void setLayouttype(String value) {
		// Here the layout type is free text, unlike the LayoutTypeEnum field in ApplicationBean.
		this.layouttype = value;
	}

	/**
	 * Gets the value of the parentid property.
	 * 
	 * @return possible object is {@link Long }
	 */
	public Long getParentid() {
		// Null means no parent id was given. Callers must check for it before unboxing.
		return this.parentid;
	}

	/**
	 * Sets the value of the parentid property.
	 * 
	 * @param value
	 *            allowed object is {@link Long }
	 */
	public void setParentid(Long value) {
		// Null clears the parent, and the element is then not written.
		this.parentid = value;
	}

	/**
	 * Gets the value of the systemapplication property.
	 * 
	 */
	public boolean isSystemapplication() {
		// Always false unless it was set or read as true.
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
