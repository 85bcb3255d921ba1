package com.ralbevex.rest.beans;

import java.util.ArrayList;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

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
 *         &lt;element name="name" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="description" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="subtype" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="canBeChild" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="proxyAsset" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="attributes" type="attributeDefBean" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="parents" type="attributeDefBean" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="associations" type="associationDefBean" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "name", "description", "subtype", "canBeChild", "proxyAsset", "attributes",
		"parents", "associations" })
@XmlRootElement(name = "assetTypeBean")
public class AssetTypeBean {

	// Fields are bound directly in propOrder order. Name is required in the schema only.
	@XmlElement(required = true)
	protected String name;
	protected String description;
	// Optional, so null leaves the subtype element out.
	protected String subtype;
	// This is a primitive, so an absent element reads as false and the value is always written.
	protected boolean canBeChild;
	// This is a primitive, defaulting to false and always written.
	protected boolean proxyAsset;
	protected java.util.List<AttributeDefBean> attributes;
	// Parents use the same AttributeDefBean type as attributes but are kept in their own list.
	protected java.util.List<AttributeDefBean> parents;
	// All three lists stay null until their getter runs or matching elements are read.
	protected java.util.List<AssociationDefBean> associations;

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
	 * Gets the value of the canBeChild property.
	 * 
	 */
	public boolean isCanBeChild() {
		// False unless it was set or read as true.
		return this.canBeChild;
	}

	/**
	 * Sets the value of the canBeChild property.
	 * 
	 */
	public void setCanBeChild(boolean value) {
		this.canBeChild = value;
	}

	/**
	 * Gets the value of the proxyAsset property.
	 * 
	 */
	public boolean isProxyAsset() {
		// False unless it was set or read as true.
		return this.proxyAsset;
	}

	/**
	 * Sets the value of the proxyAsset property.
	 * 
	 */
	public void setProxyAsset(boolean value) {
		this.proxyAsset = value;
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
	 * {@link AttributeDefBean }
	 * 
	 * 
	 */
	public java.util.List<AttributeDefBean> getAttributes() {
		// Created on first access, so the result is never null. An absent attributes element reads
		// as an empty list.
		if (attributes == null) {
			attributes = new ArrayList<AttributeDefBean>();
		}
		return this.attributes;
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
	 * Objects of the following type(s) are allowed in the list
	 * {@link AttributeDefBean }
	 * 
	 * 
	 */
	public java.util.List<AttributeDefBean> getParents() {
		// Same lazy creation as attributes. Entries are written as parents elements.
		if (parents == null) {
			parents = new ArrayList<AttributeDefBean>();
		}
		return this.parents;
	}

	/**
	 * Gets the value of the associations property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the associations property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getAssociations().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link AssociationDefBean }
	 * 
	 * 
	 */
	public java.util.List<AssociationDefBean> getAssociations() {
		// Created on first access. Entries are written as associations elements in list order.
		if (associations == null) {
			associations = new ArrayList<AssociationDefBean>();
		}
		return this.associations;
	}

}
