package com.ralbevex.rest.beans;

import java.util.ArrayList;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * This bean describes the summary info on a collection of indexes.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "indexConfigs" })
@XmlRootElement(name = "indexConfigsBean")
public class IndexConfigsBean {

	// The field is indexConfigs, but each entry is written as an indexConfig element. The XML name
	// is singular while propOrder keeps the plural field name.
	@XmlElement(name = "indexConfig")
	protected java.util.List<IndexConfig> indexConfigs;

	/**
	 * Gets the value of the indexConfigs property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the indexConfigs property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getIndexConfigs().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link IndexConfig }
	 * 
	 * 
	 */
	public java.util.List<IndexConfig> getIndexConfigs() {
		// Lazily created. A bean with no configs marshals as an empty indexConfigsBean element.
		if (indexConfigs == null) {
			indexConfigs = new ArrayList<IndexConfig>();
		}
		return this.indexConfigs;
	}

	/**
	 * <p>
	 * Java class for anonymous complex type.
	 * 
	 * <p>
	 * The following schema fragment specifies the expected content contained
	 * within this class.
	 * 
	 * <pre>
	 * &lt;complexType>
	 *   &lt;complexContent>
	 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
	 *       &lt;sequence>
	 *         &lt;element name="name" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
	 *         &lt;element name="href" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
	 *         &lt;element ref="{}statusObjects" maxOccurs="unbounded" minOccurs="0"/&gt;
	 *       &lt;/sequence>
	 *     &lt;/restriction>
	 *   &lt;/complexContent>
	 * &lt;/complexType>
	 * </pre>
	 * 
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "name", "href", "statusObjects" })
	public static class IndexConfig {

		// As a static nested class, IndexConfig can be built without an IndexConfigsBean instance.
		// Its anonymous type keeps it from being referenced by name elsewhere in a schema.
		@XmlElement(required = true)
		protected String name;
		// Both name and href are required in the schema, but a null is still omitted on output
		// rather than rejected.
		@XmlElement(required = true)
		protected String href;
		// Each status is a repeated statusObjects element carrying IndexStatus content. A null or
		// empty list writes none, which fits minOccurs 0.
		protected java.util.List<IndexStatus> statusObjects;

		/**
		 * Gets the value of the name property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getName() {
			return name;
		}

		/**
		 * Sets the value of the name property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setName(String value) {
			this.name = value;
		}

		/**
		 * Gets the value of the href property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getHref() {
			return href;
		}

		/**
		 * Sets the value of the href property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setHref(String value) {
			this.href = value;
		}

		/**
		 * Gets the value of the statusObjects property.
		 * 
		 * <p>
		 * This accessor method returns a reference to the live list, not a
		 * snapshot. Therefore any modification you make to the returned list
		 * will be present inside the JAXB object. This is why there is not a
		 * <CODE>set</CODE> method for the statusObjects property.
		 * 
		 * <p>
		 * For example, to add a new item, do as follows:
		 * 
		 * <pre>
		 * getStatusObjects().add(newItem);
		 * </pre>
		 * 
		 * 
		 * <p>
		 * Objects of the following type(s) are allowed in the list
		 * {@link IndexStatus }
		 * 
		 * 
		 */
		public java.util.List<IndexStatus> getStatusObjects() {
			if (statusObjects == null) {
				statusObjects = new ArrayList<IndexStatus>();
			}
			return this.statusObjects;
		}

	}

}
