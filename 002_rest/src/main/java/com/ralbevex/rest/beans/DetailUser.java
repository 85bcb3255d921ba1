package com.ralbevex.rest.beans;

import java.util.ArrayList;
import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>Java class for detailUser complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="detailUser">
 *   &lt;complexContent>
 *     &lt;extension base="{}user">
 *       &lt;sequence>
 *         &lt;element name="email" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="locale" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="thumbimagesrc" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="lastloggedin" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="sites" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "detailUser", propOrder = {
    "email",
    "locale",
    "thumbimagesrc",
    "lastloggedin",
    "sites"
})
public class DetailUser
    extends User
{

    // The User properties are marshalled first, then these in propOrder. propOrder lists only this
    // class's own fields. All of them are optional and stay null when absent.
    protected String email;
    protected String locale;
    protected String thumbimagesrc;
    // Converted to and from a string by Adapter1. Input text must be in a form Adapter1 can parse.
    @XmlElement(type = String.class)
    @XmlJavaTypeAdapter(Adapter1 .class)
    @XmlSchemaType(name = "dateTime")
    protected Date lastloggedin;
    // There is no element name override, so each site is written as its own sites element.
    protected java.util.List<String> sites;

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
        // Returns the stored Date itself, so changing it changes this bean.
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
     * {@link String }
     * 
     * 
     */
    public java.util.List<String> getSites() {
        // Created on first read, so this getter never returns null. An empty list writes no sites
        // elements.
        if (sites == null) {
            sites = new ArrayList<String>();
        }
        return sites;
    }

}
