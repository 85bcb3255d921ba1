package com.ralbevex.rest.beans;

import java.util.ArrayList;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * This bean describes a device, its capabilities and its device groups.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "name", "description", "useragent",
		"deviceCapabilitiesBean", "deviceGroupBean" })
@XmlRootElement(name = "deviceBean")
public class DeviceBean {

	// With field access every field here is bound, and propOrder must name each one exactly.
	// Renaming a field without updating propOrder makes JAXB reject the class when the context is
	// built.
	protected String name;
	protected String description;
	protected String useragent;
	// Marshalled as a single nested element. When null, the element is left out.
	protected DeviceCapabilitiesBean deviceCapabilitiesBean;
	// Each group is written as its own repeated deviceGroupBean element, in list order, with no
	// wrapper element.
	protected java.util.List<DeviceGroupBean> deviceGroupBean;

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
	 * Gets the value of the useragent property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getUseragent() {
		return useragent;
	}

	/**
	 * Sets the value of the useragent property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setUseragent(String value) {
		this.useragent = value;
	}

	/**
	 * Gets the value of the deviceCapabilitiesBean property.
	 * 
	 * @return possible object is {@link DeviceCapabilitiesBean }
	 * 
	 */
	public DeviceCapabilitiesBean getDeviceCapabilitiesBean() {
		return deviceCapabilitiesBean;
	}

	/**
	 * Sets the value of the deviceCapabilitiesBean property.
	 * 
	 * @param value
	 *            allowed object is {@link DeviceCapabilitiesBean }
	 * 
	 */
	public void setDeviceCapabilitiesBean(DeviceCapabilitiesBean value) {
		this.deviceCapabilitiesBean = value;
	}

	/**
	 * Gets the value of the deviceGroupBean property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the deviceGroupBean property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getDeviceGroupBean().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link DeviceGroupBean }
	 * 
	 * 
	 */
	public java.util.List<DeviceGroupBean> getDeviceGroupBean() {
		// The list is created on first access, so a new bean or an unmarshalled bean with no
		// groups holds null until then. Null and empty both marshal with no group elements.
		if (deviceGroupBean == null) {
			deviceGroupBean = new ArrayList<DeviceGroupBean>();
		}
		return this.deviceGroupBean;
	}

}
