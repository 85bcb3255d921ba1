package com.ralbevex.rest.beans;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Named type view, used inside other beans rather than as a root. With field access, the field
 * names are the element names, written in propOrder order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "view", propOrder = {
    "id",
    "name",
    "description",
    "parentnode",
    "viewtype",
    "sourceurl",
    "javascriptcontent",
    "includecontent"
})
public class View {

    // A primitive long is always written, so an unset id goes out as 0 and cannot be told apart
    // from an explicit 0.
    protected long id;
    // Required in the schema only; a null name is omitted when marshalling.
    @XmlElement(required = true)
    protected String name;
    protected String description;
    // parentnode and viewtype are required in the same sense; a null value for either is left out
    // instead of failing.
    @XmlElement(required = true)
    protected String parentnode;
    // Written as the string from the constant's XmlEnumValue, not the Java constant name. For
    // example, FW_WEM_FRAMEWORK_SCRIPT_RENDERER goes out as "fw.wem.framework.ScriptRenderer".
    @XmlElement(required = true)
    protected ViewTypeEnum viewtype;
    // sourceurl, javascriptcontent and includecontent are all optional strings. The bean accepts
    // any combination of them, and nothing here ties them to viewtype.
    protected String sourceurl;
    protected String javascriptcontent;
    protected String includecontent;

    /**
     * Gets the value of the id property.
     * 
     */
    public long getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     * 
     */
    public void setId(long value) {
        this.id = value;
    }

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
     * Gets the value of the description property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets the value of the description property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDescription(String value) {
        this.description = value;
    }

    /**
     * Gets the value of the parentnode property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getParentnode() {
        return parentnode;
    }

    /**
     * Sets the value of the parentnode property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setParentnode(String value) {
        this.parentnode = value;
    }

    /**
     * Gets the value of the viewtype property.
     * 
     * @return
     *     possible object is
     *     {@link ViewTypeEnum }
     *     
     */
    public ViewTypeEnum getViewtype() {
        return viewtype;
    }

    /**
     * Sets the value of the viewtype property.
     * 
     * @param value
     *     allowed object is
     *     {@link ViewTypeEnum }
     *     
     */
    public void setViewtype(ViewTypeEnum value) {
        this.viewtype = value;
    }

    /**
     * Gets the value of the sourceurl property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSourceurl() {
        return sourceurl;
    }

    /**
     * Sets the value of the sourceurl property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSourceurl(String value) {
        this.sourceurl = value;
    }

    /**
     * Gets the value of the javascriptcontent property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getJavascriptcontent() {
        return javascriptcontent;
    }

    /**
     * Sets the value of the javascriptcontent property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setJavascriptcontent(String value) {
        this.javascriptcontent = value;
    }

    /**
     * Gets the value of the includecontent property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getIncludecontent() {
        return includecontent;
    }

    /**
     * Sets the value of the includecontent property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setIncludecontent(String value) {
        this.includecontent = value;
    }

}
