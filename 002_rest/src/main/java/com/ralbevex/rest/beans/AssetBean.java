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
 * Java class for anonymous complex type. <p/>
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="id" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="name" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="createdby" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="createddate" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="description" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="publist" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="status" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="subtype" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="updatedby" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="updateddate" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="attribute" type="attribute" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="associations" type="associations" minOccurs="0"/>
 *         &lt;element name="dimension" type="dimensionValue" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="dimensionParent" type="dimensionValue" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="parent" type="parent" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "id", "name", "createdby", "createddate", "description", "publists", "status",
		"subtype", "updatedby", "updateddate", "attributes", "associations", "dimensions", "dimensionParents",
		"parents" })
@XmlRootElement(name = "assetBean")
public class AssetBean {

	// Here the id is a String, unlike the long ids of the application beans.
	@XmlElement(required = true)
	protected String id;
	// Required in the schema only. Nothing here rejects a null value.
	@XmlElement(required = true)
	protected String name;
	protected String createdby;
	// The date is exchanged as dateTime text through Adapter1.
	@XmlElement(type = String.class)
	@XmlJavaTypeAdapter(Adapter1.class)
	@XmlSchemaType(name = "dateTime")
	protected Date createddate;
	protected String description;
	// The Java name is plural while the XML element is "publist". propOrder lists the field name,
	// not the element name.
	@XmlElement(name = "publist")
	protected java.util.List<String> publists;
	protected String status;
	protected String subtype;
	protected String updatedby;
	// Same conversion as createddate, through Adapter1.
	@XmlElement(type = String.class)
	@XmlJavaTypeAdapter(Adapter1.class)
	@XmlSchemaType(name = "dateTime")
	protected Date updateddate;
	// Each entry is written as its own attribute element.
	@XmlElement(name = "attribute")
	protected java.util.List<Attribute> attributes;
	// A single object, not a list. Null leaves the element out.
	protected Associations associations;
	// Each entry is written as a dimension element.
	@XmlElement(name = "dimension")
	protected java.util.List<DimensionValue> dimensions;
	// Written as dimensionParent elements. The type is the same DimensionValue as dimensions, kept
	// in a separate list.
	@XmlElement(name = "dimensionParent")
	protected java.util.List<DimensionValue> dimensionParents;
	// Because this is nillable, a null entry in the list is written as an empty nil parent element
	// instead of being skipped.
	@XmlElement(name = "parent", nillable = true)
	protected java.util.List<Parent> parents;

	/**
	 * Gets the value of the id property.
	 * 
	 * @return possible object is {@link String }
	 */
	public String getId() {
		// May be null if the bean was built in code without setting it.
		return this.id;
	}

	/**
	 * Sets the value of the id property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 */
	public void setId(String value) {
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
		// A null date leaves the element out.
		this.createddate = value;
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
	 * Gets the value of the publists property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the publists property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getPublists().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link String }
	 * 
	 * 
	 */
	public java.util.List<String> getPublists() {
		// Created on first access, so the result is never null. No publist elements and an empty
		// list look the same.
		if (publists == null) {
			publists = new ArrayList<String>();
		}
		return this.publists;
	}

	/**
	 * Gets the value of the status property.
	 * 
	 * @return possible object is {@link String }
	 */
	public String getStatus() {
		return this.status;
	}

	/**
	 * Sets the value of the status property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 */
	public void setStatus(String value) {
		this.status = value;
	}

	/**
	 * Gets the value of the subtype property.
	 * 
	 * @return possible object is {@link String }
	 */
	public String getSubtype() {
		return this.subtype;
	}

	/**
	 * Sets the value of the subtype property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 */
	public void setSubtype(String value) {
		this.subtype = value;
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
	 * Gets the value of the updateddate property.
	 * 
	 * @return possible object is {@link Date }
	 */
	public Date getUpdateddate() {
		// Returns the stored Date itself, not a copy.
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
	 * Gets the value of the attributes property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the attributes property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getAttributes().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link Attribute }
	 * 
	 * 
	 */
	public java.util.List<Attribute> getAttributes() {
		// Created on first access. An absent attribute element reads as an empty list.
		if (attributes == null) {
			attributes = new ArrayList<Attribute>();
		}
		return this.attributes;
	}

	/**
	 * Gets the value of the associations property.
	 * 
	 * @return possible object is {@link Associations }
	 */
	public Associations getAssociations() {
		// May be null, since associations is optional.
		return this.associations;
	}

	/**
	 * Sets the value of the associations property.
	 * 
	 * @param value
	 *            allowed object is {@link Associations }
	 */
	public void setAssociations(Associations value) {
		this.associations = value;
	}

	/**
	 * Gets the value of the dimensions property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the dimensions property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getDimensions().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link DimensionValue }
	 * 
	 * 
	 */
	public java.util.List<DimensionValue> getDimensions() {
		// Created on first access. Entries are written as dimension elements.
		if (dimensions == null) {
			dimensions = new ArrayList<DimensionValue>();
		}
		return this.dimensions;
	}

	/**
	 * Gets the value of the dimensionParents property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the dimensionParents property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getDimensionParents().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link DimensionValue }
	 * 
	 * 
	 */
	public java.util.List<DimensionValue> getDimensionParents() {
		// Created on first access and kept separate from the dimensions list.
		if (dimensionParents == null) {
			dimensionParents = new ArrayList<DimensionValue>();
		}
		return this.dimensionParents;
	}

	/**
	 * Gets the value of the parents property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the parents property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getParents().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link Parent }
	 * 
	 * 
	 */
	public java.util.List<Parent> getParents() {
		// Created on first access. Null entries added here are written as nil parent elements.
		if (parents == null) {
			parents = new ArrayList<Parent>();
		}
		return this.parents;
	}

}
