package com.ralbevex.rest.beans;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * This bean provides information about a specific device group within the
 * system.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "deviceGroupBean", propOrder = { "id", "name", "description",
		"active", "suffix", "priority", "userAgentString",
		"defaultCapabilities", "minScreenHeight", "maxScreenHeight",
		"minScreenWidth", "maxScreenWidth" })
public class DeviceGroupBean {

	// Binding is by field, so the getters and setters below do not shape the XML. The propOrder
	// list fixes element order and must match these field names.
	protected String id;
	protected String name;
	protected String description;
	// Kept as a String, so any text is accepted. Nothing in this class restricts it to true or
	// false.
	protected String active;
	protected String suffix;
	// BigInteger has no upper bound, so values beyond the long range survive a round trip. A null
	// leaves the element out.
	protected BigInteger priority;
	// Every field in this class is a reference type, so an unset value is omitted rather than
	// written as a default.
	protected String userAgentString;
	// A single String, not a list of capability beans as in DeviceCapabilitiesBean.
	protected String defaultCapabilities;
	// Nothing here checks that a minimum is no larger than its maximum, or that any bound is
	// non-negative. The four bounds are set independently.
	protected BigInteger minScreenHeight;
	protected BigInteger maxScreenHeight;
	protected BigInteger minScreenWidth;
	protected BigInteger maxScreenWidth;

	/**
	 * Gets the value of the id property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getId() {
		return id;
	}

	/**
	 * Sets the value of the id property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setId(String value) {
		this.id = value;
	}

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
	 * Gets the value of the description property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * Sets the value of the description property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setDescription(String value) {
		this.description = value;
	}

	/**
	 * Gets the value of the active property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getActive() {
		return active;
	}

	/**
	 * Sets the value of the active property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setActive(String value) {
		this.active = value;
	}

	/**
	 * Gets the value of the suffix property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getSuffix() {
		return suffix;
	}

	/**
	 * Sets the value of the suffix property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setSuffix(String value) {
		this.suffix = value;
	}

	/**
	 * Gets the value of the priority property.
	 * 
	 * @return possible object is {@link BigInteger }
	 * 
	 */
	public BigInteger getPriority() {
		return priority;
	}

	/**
	 * Sets the value of the priority property.
	 * 
	 * @param value
	 *            allowed object is {@link BigInteger }
	 * 
	 */
	public void setPriority(BigInteger value) {
		this.priority = value;
	}

	/**
	 * Gets the value of the userAgentString property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getUserAgentString() {
		return userAgentString;
	}

	/**
	 * Sets the value of the userAgentString property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setUserAgentString(String value) {
		this.userAgentString = value;
	}

	/**
	 * Gets the value of the defaultCapabilities property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getDefaultCapabilities() {
		return defaultCapabilities;
	}

	/**
	 * Sets the value of the defaultCapabilities property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setDefaultCapabilities(String value) {
		this.defaultCapabilities = value;
	}

	/**
	 * Gets the value of the minScreenHeight property.
	 * 
	 * @return possible object is {@link BigInteger }
	 * 
	 */
	public BigInteger getMinScreenHeight() {
		return minScreenHeight;
	}

	/**
	 * Sets the value of the minScreenHeight property.
	 * 
	 * @param value
	 *            allowed object is {@link BigInteger }
	 * 
	 */
	public void setMinScreenHeight(BigInteger value) {
		this.minScreenHeight = value;
	}

	/**
	 * Gets the value of the maxScreenHeight property.
	 * 
	 * @return possible object is {@link BigInteger }
	 * 
	 */
	public BigInteger getMaxScreenHeight() {
		return maxScreenHeight;
	}

	/**
	 * Sets the value of the maxScreenHeight property.
	 * 
	 * @param value
	 *            allowed object is {@link BigInteger }
	 * 
	 */
	public void setMaxScreenHeight(BigInteger value) {
		this.maxScreenHeight = value;
	}

	/**
	 * Gets the value of the minScreenWidth property.
	 * 
	 * @return possible object is {@link BigInteger }
	 * 
	 */
	public BigInteger getMinScreenWidth() {
		return minScreenWidth;
	}

	/**
	 * Sets the value of the minScreenWidth property.
	 * 
	 * @param value
	 *            allowed object is {@link BigInteger }
	 * 
	 */
	public void setMinScreenWidth(BigInteger value) {
		this.minScreenWidth = value;
	}

	/**
	 * Gets the value of the maxScreenWidth property.
	 * 
	 * @return possible object is {@link BigInteger }
	 * 
	 */
	public BigInteger getMaxScreenWidth() {
		return maxScreenWidth;
	}

	/**
	 * Sets the value of the maxScreenWidth property.
	 * 
	 * @param value
	 *            allowed object is {@link BigInteger }
	 * 
	 */
	public void setMaxScreenWidth(BigInteger value) {
		this.maxScreenWidth = value;
	}

}
