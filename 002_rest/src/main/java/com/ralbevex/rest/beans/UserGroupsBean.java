package com.ralbevex.rest.beans;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.ralbevex.com/schema/rest/1.0}userGroups" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "userGroups" })
@XmlRootElement(name = "userGroupsBean")
public class UserGroupsBean {
	// Each UserGroups entry is written as a userGroups element. UserGroups has a named type but no
	// root annotation, so it appears only as an item here, and an empty list writes no children.
	protected List<UserGroups> userGroups;

	/**
	 * Gets the value of the userGroups property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to
	 * the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for
	 * the userGroups property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getUserGroups().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link UserGroups }
	 * 
	 * 
	 */
	public List<UserGroups> getUserGroups() {
		// Never null after this call. The returned list is the bean's own, so adding to it is how
		// entries are supplied.
		if (userGroups == null) {
			userGroups = new ArrayList<UserGroups>();
		}
		return this.userGroups;
	}

}
