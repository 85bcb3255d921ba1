package com.ralbevex.rest.beans;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * JAXB reads and writes the fields here, not the getters and setters. Renaming a field therefore
 * renames its XML element, and the lazy list creation in the getters never runs during
 * marshalling. propOrder fixes the element order and must name every field; a field left out of it
 * makes JAXB context creation fail. The empty type name makes this an anonymous type, reachable
 * only through the userBean root element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "name",
    "password",
    "oldpassword",
    "id",
    "sites",
    "email",
    "timezone",
    "locale",
    "imagesrc",
    "thumbimagesrc",
    "lastloggedin",
    "acls",
    "groups",
    "otherAttributes"
})
@XmlRootElement(name = "userBean")
public class UserBean {

    // Required marks the element as minOccurs 1 in the schema. JAXB does not enforce this when
    // marshalling without a schema, so a null name is simply left out.
    @XmlElement(required = true)
    protected String name;
    // Any non-null password or oldpassword is written into the XML like every other field.
    protected String password;
    protected String oldpassword;
    // Same rule as name: required in the schema, but a null id is omitted rather than rejected.
    @XmlElement(required = true)
    protected String id;
    // Each UserSite item is written as its own sites element, with no wrapper element around the
    // list.
    protected List<UserSite> sites;
    protected String email;
    protected String timezone;
    protected String locale;
    protected String imagesrc;
    protected String thumbimagesrc;
    // In the XML the Date travels as a string, converted by Adapter1 in both directions, while the
    // schema still declares dateTime. A null value produces no element.
    @XmlElement(type = String.class)
    @XmlJavaTypeAdapter(Adapter1 .class)
    @XmlSchemaType(name = "dateTime")
    protected Date lastloggedin;
    // acls and groups are lists of plain strings. A null list and an empty list both marshal to no
    // elements, so the two cannot be told apart after a round trip.
    protected List<String> acls;
    protected List<String> groups;
    // Each item is written as a repeated otherAttributes element, in list order.
    protected List<UserAttributeBean> otherAttributes;

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the password property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPassword() {
        return password;
    }

    /**
     * Sets the value of the password property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPassword(String value) {
        this.password = value;
    }

    /**
     * Gets the value of the oldpassword property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getOldpassword() {
        return oldpassword;
    }

    /**
     * Sets the value of the oldpassword property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setOldpassword(String value) {
        this.oldpassword = value;
    }

    /**
     * Gets the value of the id property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setId(String value) {
        this.id = value;
    }

    /**
     * Gets the value of the sites property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the sites property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSites().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link UserSite }
     * 
     * 
     */
    public List<UserSite> getSites() {
        // Creating the list on first access means callers never get null and can add to it
        // directly. Calling the getter also turns a null field into an empty list, which marshals
        // the same way.
        if (sites == null) {
            sites = new ArrayList<UserSite>();
        }
        return this.sites;
    }

    /**
     * Gets the value of the email property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getEmail() {
        return email;
    }

    /**
     * Sets the value of the email property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setEmail(String value) {
        this.email = value;
    }

    /**
     * Gets the value of the timezone property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTimezone() {
        return timezone;
    }

    /**
     * Sets the value of the timezone property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTimezone(String value) {
        this.timezone = value;
    }

    /**
     * Gets the value of the locale property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLocale() {
        return locale;
    }

    /**
     * Sets the value of the locale property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLocale(String value) {
        this.locale = value;
    }

    /**
     * Gets the value of the imagesrc property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getImagesrc() {
        return imagesrc;
    }

    /**
     * Sets the value of the imagesrc property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setImagesrc(String value) {
        this.imagesrc = value;
    }

    /**
     * Gets the value of the thumbimagesrc property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getThumbimagesrc() {
        return thumbimagesrc;
    }

    /**
     * Sets the value of the thumbimagesrc property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setThumbimagesrc(String value) {
        this.thumbimagesrc = value;
    }

    /**
     * Gets the value of the lastloggedin property.
     * 
     * @return
     *     possible object is
     *     {@link Date }
     *     
     */
    public Date getLastloggedin() {
        return lastloggedin;
    }

    /**
     * Sets the value of the lastloggedin property.
     * 
     * @param value
     *     allowed object is
     *     {@link Date }
     *     
     */
    public void setLastloggedin(Date value) {
        this.lastloggedin = value;
    }

    /**
     * Gets the value of the acls property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the acls property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAcls().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getAcls() {
        // There is no setter, so this live list is the only way to supply acls.
        if (acls == null) {
            acls = new ArrayList<String>();
        }
        return this.acls;
    }

    /**
     * Gets the value of the groups property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the groups property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getGroups().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getGroups() {
        // Same lazy creation as getAcls; groups are added through the returned list.
        if (groups == null) {
            groups = new ArrayList<String>();
        }
        return this.groups;
    }

    /**
     * Gets the value of the otherAttributes property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the otherAttributes property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getOtherAttributes().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link UserAttributeBean }
     * 
     * 
     */
    public List<UserAttributeBean> getOtherAttributes() {
        // Never returns null. Entries added here are marshalled in insertion order.
        if (otherAttributes == null) {
            otherAttributes = new ArrayList<UserAttributeBean>();
        }
        return this.otherAttributes;
    }

}
