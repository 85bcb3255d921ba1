package com.ralbevex.rest.beans;

import java.util.ArrayList;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for blob complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="blob">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="filename" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="foldername" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="filedata" type="{http://www.w3.org/2001/XMLSchema}base64Binary" minOccurs="0"/>
 *         &lt;element name="href" type="{http://www.w3.org/2001/XMLSchema}anyURI" minOccurs="0"/>
 *         &lt;element name="webreferences" type="{}webreference" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "blob", propOrder = {
    "filename",
    "foldername",
    "filedata",
    "href",
    "webreferences"
})
public class Blob {

    // This type is only nested. Every element is optional, so a Blob may carry data, an href,
    // both, or neither.
    protected String filename;
    protected String foldername;
    // Written as base64Binary text. The whole array is held in memory and encoded when marshalled.
    protected byte[] filedata;
    protected String href;
    // There is no element name override, so each entry is its own webreferences element, as the
    // schema shows.
    protected java.util.List<Webreference> webreferences;

    /**
     * Gets the value of the filename property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFilename() {
        return filename;
    }

    /**
     * Sets the value of the filename property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFilename(String value) {
        this.filename = value;
    }

    /**
     * Gets the value of the foldername property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFoldername() {
        return foldername;
    }

    /**
     * Sets the value of the foldername property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFoldername(String value) {
        this.foldername = value;
    }

    /**
     * Gets the value of the filedata property.
     * 
     * @return
     *     possible object is
     *     byte[]
     */
    public byte[] getFiledata() {
        // Returns the held array, not a copy, so writing to it changes this bean.
        return filedata;
    }

    /**
     * Sets the value of the filedata property.
     * 
     * @param value
     *     allowed object is
     *     byte[]
     */
    public void setFiledata(byte[] value) {
        // The caller's array is stored as it is, so later changes made by the caller show up here.
        this.filedata = value;
    }

    /**
     * Gets the value of the href property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getHref() {
        return href;
    }

    /**
     * Sets the value of the href property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setHref(String value) {
        this.href = value;
    }

    /**
     * Gets the value of the webreferences property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the webreferences property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getWebreferences().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Webreference }
     * 
     * 
     */
    public java.util.List<Webreference> getWebreferences() {
        // Created on first read, so this getter never returns null.
        if (webreferences == null) {
            webreferences = new ArrayList<Webreference>();
        }
        return webreferences;
    }

}
