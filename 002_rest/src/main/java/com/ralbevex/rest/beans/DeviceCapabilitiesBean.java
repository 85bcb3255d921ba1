package com.ralbevex.rest.beans;

import java.util.ArrayList;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * This bean provides the current list of device capabilities in the system.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "deviceCapabilitiesBean", propOrder = { "capability" })
public class DeviceCapabilitiesBean {

	// Each entry becomes a repeated capability element in list order. A null or empty list writes
	// none.
	protected java.util.List<CapabilityBean> capability;

	/**
	 * Gets the value of the capability property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the capability property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getCapability().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link CapabilityBean }
	 * 
	 * 
	 */
	public java.util.List<CapabilityBean> getCapability() {
		// Callers never get null from this getter, even though the field itself may still be null.
		if (capability == null) {
			capability = new ArrayList<CapabilityBean>();
		}
		return this.capability;
	}

}
