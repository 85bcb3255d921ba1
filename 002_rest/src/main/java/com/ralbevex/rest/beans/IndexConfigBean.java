package com.ralbevex.rest.beans;

import java.util.ArrayList;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The index bean represents a single related index definition.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "name", "uniqueIdField",
		"defaultSearchField", "searchEngine", "sortableFields",
		"indexAllFields", "fieldDescriptors", "properties", "statusObjects" })
@XmlRootElement(name = "indexConfigBean")
public class IndexConfigBean {

	// The four required strings come first in propOrder. required affects a generated schema only,
	// so nulls are dropped on output rather than refused.
	@XmlElement(required = true)
	protected String name;
	@XmlElement(required = true)
	protected String uniqueIdField;
	@XmlElement(required = true)
	protected String defaultSearchField;
	@XmlElement(required = true)
	protected String searchEngine;
	// Each sortable field name is a repeated sortableFields element. List order is the order on
	// the wire, and duplicates are kept as given.
	protected java.util.List<String> sortableFields;
	// A primitive, so it is always written, and it defaults to false when absent from the input.
	protected boolean indexAllFields;
	// Each list below is written as repeated elements named after its field, with no wrapper. Null
	// and empty lists both produce nothing.
	protected java.util.List<IndexFieldDescriptor> fieldDescriptors;
	protected java.util.List<IndexProperty> properties;
	// IndexStatus is also used by IndexConfigsBean.IndexConfig, so changing it alters both
	// documents.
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
	 * Gets the value of the uniqueIdField property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getUniqueIdField() {
		return uniqueIdField;
	}

	/**
	 * Sets the value of the uniqueIdField property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setUniqueIdField(String value) {
		this.uniqueIdField = value;
	}

	/**
	 * Gets the value of the defaultSearchField property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getDefaultSearchField() {
		return defaultSearchField;
	}

	/**
	 * Sets the value of the defaultSearchField property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setDefaultSearchField(String value) {
		this.defaultSearchField = value;
	}

	/**
	 * Gets the value of the searchEngine property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getSearchEngine() {
		return searchEngine;
	}

	/**
	 * Sets the value of the searchEngine property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setSearchEngine(String value) {
		this.searchEngine = value;
	}

	/**
	 * Gets the value of the sortableFields property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the sortableFields property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getSortableFields().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link String }
	 * 
	 * 
	 */
	public java.util.List<String> getSortableFields() {
		// Each list getter creates its list on first call. After any getter runs, that field is no
		// longer null, and later adds go straight into the bean.
		if (sortableFields == null) {
			sortableFields = new ArrayList<String>();
		}
		return this.sortableFields;
	}

	/**
	 * Gets the value of the indexAllFields property.
	 * 
	 */
	public boolean isIndexAllFields() {
		return indexAllFields;
	}

	/**
	 * Sets the value of the indexAllFields property.
	 * 
	 */
	public void setIndexAllFields(boolean value) {
		this.indexAllFields = value;
	}

	/**
	 * Gets the value of the fieldDescriptors property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the fieldDescriptors property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getFieldDescriptors().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link IndexFieldDescriptor }
	 * 
	 * 
	 */
	public java.util.List<IndexFieldDescriptor> getFieldDescriptors() {
		if (fieldDescriptors == null) {
			fieldDescriptors = new ArrayList<IndexFieldDescriptor>();
		}
		return this.fieldDescriptors;
	}

	/**
	 * Gets the value of the properties property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the properties property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getProperties().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link IndexProperty }
	 * 
	 * 
	 */
	public java.util.List<IndexProperty> getProperties() {
		// This is a list of IndexProperty, not java.util.Properties. The field name only sets the
		// element name.
		if (properties == null) {
			properties = new ArrayList<IndexProperty>();
		}
		return this.properties;
	}

	/**
	 * Gets the value of the statusObjects property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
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
