package com.ralbevex.rest.beans;

import java.math.BigInteger;
import java.util.ArrayList;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="total" type="{http://www.w3.org/2001/XMLSchema}integer"/>
 *         &lt;element name="startindex" type="{http://www.w3.org/2001/XMLSchema}integer"/>
 *         &lt;element name="count" type="{http://www.w3.org/2001/XMLSchema}integer"/>
 *         &lt;element name="assetinfo" type="{}assetInfo" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "total",
    "startindex",
    "count",
    "assetinfos"
})
@XmlRootElement(name = "assetsBean")
public class AssetsBean {

    // The three counters are BigInteger because xs:integer has no upper bound. Each stays null
    // until it is set or read from XML. required=true marks the element as mandatory in the
    // schema, but it is not checked on unmarshal unless a schema is attached to the Unmarshaller.
    @XmlElement(required = true)
    protected BigInteger total;
    @XmlElement(required = true)
    protected BigInteger startindex;
    @XmlElement(required = true)
    protected BigInteger count;
    // Each entry is written as a separate assetinfo element. propOrder must name the field,
    // assetinfos, not the element.
    @XmlElement(name = "assetinfo")
    protected java.util.List<AssetInfo> assetinfos;

    /**
     * Gets the value of the total property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getTotal() {
        return total;
    }

    /**
     * Sets the value of the total property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setTotal(BigInteger value) {
        this.total = value;
    }

    /**
     * Gets the value of the startindex property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getStartindex() {
        return startindex;
    }

    /**
     * Sets the value of the startindex property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setStartindex(BigInteger value) {
        this.startindex = value;
    }

    /**
     * Gets the value of the count property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getCount() {
        return count;
    }

    /**
     * Sets the value of the count property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setCount(BigInteger value) {
        this.count = value;
    }

    /**
     * Gets the value of the assetinfos property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the assetinfos property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAssetinfos().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link AssetInfo }
     * 
     * 
     */
    public java.util.List<AssetInfo> getAssetinfos() {
        // The list is created on first read, so this getter never returns null and callers can add
        // to the result directly. An empty list writes no assetinfo elements at all.
        if (assetinfos == null) {
            assetinfos = new ArrayList<AssetInfo>();
        }
        return assetinfos;
    }

}
