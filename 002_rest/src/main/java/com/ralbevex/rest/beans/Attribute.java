package com.ralbevex.rest.beans;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>Java class for attribute complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="attribute">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="name" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="data" minOccurs="0">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element name="listList" type="{}list" maxOccurs="unbounded" minOccurs="0"/>
 *                   &lt;element name="structList" type="{}struct" maxOccurs="unbounded" minOccurs="0"/>
 *                   &lt;element name="webreferenceList" type="{}webreference" maxOccurs="unbounded" minOccurs="0"/>
 *                   &lt;element name="blobList" type="{}blob" maxOccurs="unbounded" minOccurs="0"/>
 *                   &lt;element name="booleanList" type="{http://www.w3.org/2001/XMLSchema}boolean" maxOccurs="unbounded" minOccurs="0"/>
 *                   &lt;element name="doubleList" type="{http://www.w3.org/2001/XMLSchema}double" maxOccurs="unbounded" minOccurs="0"/>
 *                   &lt;element name="longList" type="{http://www.w3.org/2001/XMLSchema}long" maxOccurs="unbounded" minOccurs="0"/>
 *                   &lt;element name="decimalList" type="{http://www.w3.org/2001/XMLSchema}decimal" maxOccurs="unbounded" minOccurs="0"/>
 *                   &lt;element name="integerList" type="{http://www.w3.org/2001/XMLSchema}int" maxOccurs="unbounded" minOccurs="0"/>
 *                   &lt;element name="dateList" type="{http://www.w3.org/2001/XMLSchema}dateTime" maxOccurs="unbounded" minOccurs="0"/>
 *                   &lt;element name="stringList" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
 *                   &lt;element name="listValue" type="{}list" minOccurs="0"/>
 *                   &lt;element name="structValue" type="{}struct" minOccurs="0"/>
 *                   &lt;element name="blobValue" type="{}blob" minOccurs="0"/>
 *                   &lt;element name="booleanValue" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *                   &lt;element name="doubleValue" type="{http://www.w3.org/2001/XMLSchema}double" minOccurs="0"/>
 *                   &lt;element name="longValue" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/>
 *                   &lt;element name="decimalValue" type="{http://www.w3.org/2001/XMLSchema}decimal" minOccurs="0"/>
 *                   &lt;element name="integerValue" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *                   &lt;element name="dateValue" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *                   &lt;element name="stringValue" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "attribute", propOrder = {
    "name",
    "data"
})
public class Attribute {

    // name is required. data may be absent, in which case getData returns null and callers must
    // check before reading any value.
    @XmlElement(required = true)
    protected String name;
    // Data is the nested static class below, with an anonymous XML type.
    protected Data data;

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
     * Gets the value of the data property.
     * 
     * @return
     *     possible object is
     *     {@link Data }
     *     
     */
    public Data getData() {
        return data;
    }

    /**
     * Sets the value of the data property.
     * 
     * @param value
     *     allowed object is
     *     {@link Data }
     *     
     */
    public void setData(Data value) {
        this.data = value;
    }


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
     *         &lt;element name="listList" type="{}list" maxOccurs="unbounded" minOccurs="0"/>
     *         &lt;element name="structList" type="{}struct" maxOccurs="unbounded" minOccurs="0"/>
     *         &lt;element name="webreferenceList" type="{}webreference" maxOccurs="unbounded" minOccurs="0"/>
     *         &lt;element name="blobList" type="{}blob" maxOccurs="unbounded" minOccurs="0"/>
     *         &lt;element name="booleanList" type="{http://www.w3.org/2001/XMLSchema}boolean" maxOccurs="unbounded" minOccurs="0"/>
     *         &lt;element name="doubleList" type="{http://www.w3.org/2001/XMLSchema}double" maxOccurs="unbounded" minOccurs="0"/>
     *         &lt;element name="longList" type="{http://www.w3.org/2001/XMLSchema}long" maxOccurs="unbounded" minOccurs="0"/>
     *         &lt;element name="decimalList" type="{http://www.w3.org/2001/XMLSchema}decimal" maxOccurs="unbounded" minOccurs="0"/>
     *         &lt;element name="integerList" type="{http://www.w3.org/2001/XMLSchema}int" maxOccurs="unbounded" minOccurs="0"/>
     *         &lt;element name="dateList" type="{http://www.w3.org/2001/XMLSchema}dateTime" maxOccurs="unbounded" minOccurs="0"/>
     *         &lt;element name="stringList" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
     *         &lt;element name="listValue" type="{}list" minOccurs="0"/>
     *         &lt;element name="structValue" type="{}struct" minOccurs="0"/>
     *         &lt;element name="blobValue" type="{}blob" minOccurs="0"/>
     *         &lt;element name="booleanValue" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
     *         &lt;element name="doubleValue" type="{http://www.w3.org/2001/XMLSchema}double" minOccurs="0"/>
     *         &lt;element name="longValue" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/>
     *         &lt;element name="decimalValue" type="{http://www.w3.org/2001/XMLSchema}decimal" minOccurs="0"/>
     *         &lt;element name="integerValue" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
     *         &lt;element name="dateValue" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
     *         &lt;element name="stringValue" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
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
        "listLists",
        "structLists",
        "webreferenceLists",
        "blobLists",
        "booleanLists",
        "doubleLists",
        "longLists",
        "decimalLists",
        "integerLists",
        "dateLists",
        "stringLists",
        "listValue",
        "structValue",
        "blobValue",
        "booleanValue",
        "doubleValue",
        "longValue",
        "decimalValue",
        "integerValue",
        "dateValue",
        "stringValue"
    })
    public static class Data {

        // List here is the List class of this package, not java.util.List. That is why
        // java.util.List is written out in full throughout this class. Each entry becomes one
        // listList element.
        @XmlElement(name = "listList")
        protected java.util.List<List> listLists;
        // One structList element per entry. As with every list property here, the field name is
        // plural and the element name singular, and propOrder must use the field names.
        @XmlElement(name = "structList")
        protected java.util.List<Struct> structLists;
        // Web references exist only in list form. There is no single-value webreference field next
        // to the other value fields.
        @XmlElement(name = "webreferenceList")
        protected java.util.List<Webreference> webreferenceLists;
        // Each Blob entry carries its own file data and nested webreferences.
        @XmlElement(name = "blobList")
        protected java.util.List<Blob> blobLists;
        // type = Boolean.class gives JAXB the wrapper class of each entry, which xs:boolean maps
        // to.
        @XmlElement(name = "booleanList", type = Boolean.class)
        protected java.util.List<Boolean> booleanLists;
        // Entries are xs:double, so they are approximate binary values. Use decimalLists where
        // exact digits matter.
        @XmlElement(name = "doubleList", type = Double.class)
        protected java.util.List<Double> doubleLists;
        // Entries are xs:long. Text outside the 64-bit range cannot be parsed into this list.
        @XmlElement(name = "longList", type = Long.class)
        protected java.util.List<Long> longLists;
        // BigDecimal keeps every decimal digit exactly, unlike doubleLists.
        @XmlElement(name = "decimalList")
        protected java.util.List<BigDecimal> decimalLists;
        // Entries map to xs:int, so they are limited to the 32-bit range. Larger numbers belong in
        // longLists.
        @XmlElement(name = "integerList", type = Integer.class)
        protected java.util.List<Integer> integerLists;
        // Adapter1 is applied to each entry separately. Every date in the list is written as a
        // string in the form Adapter1 produces and must be parseable by it on input.
        @XmlElement(name = "dateList", type = String.class)
        @XmlJavaTypeAdapter(Adapter1 .class)
        @XmlSchemaType(name = "dateTime")
        protected java.util.List<Date> dateLists;
        // Plain strings, one stringList element each.
        @XmlElement(name = "stringList")
        protected java.util.List<String> stringLists;
        // The single-value fields mirror the lists. Each uses an object type, so null means the
        // element is absent. Nothing here stops several of them, or a value and a list, from being
        // set at once; every non-null one is written, in propOrder. This List is the package
        // class, as above.
        protected List listValue;
        protected Struct structValue;
        protected Blob blobValue;
        protected Boolean booleanValue;
        protected Double doubleValue;
        protected Long longValue;
        protected BigDecimal decimalValue;
        protected Integer integerValue;
        // The same string conversion through Adapter1 as dateLists, applied to one value.
        @XmlElement(type = String.class)
        @XmlJavaTypeAdapter(Adapter1 .class)
        @XmlSchemaType(name = "dateTime")
        protected Date dateValue;
        protected String stringValue;

        /**
         * Gets the value of the listLists property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the listLists property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getListLists().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link List }
         * 
         * 
         */
        public java.util.List<List> getListLists() {
            // Created on first read, so this getter never returns null. An untouched list produces
            // no listList elements. The other list getters in this class follow the same rule.
            if (listLists == null) {
                listLists = new ArrayList<List>();
            }
            return listLists;
        }

        /**
         * Gets the value of the structLists property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the structLists property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getStructLists().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link Struct }
         * 
         * 
         */
        public java.util.List<Struct> getStructLists() {
            if (structLists == null) {
                structLists = new ArrayList<Struct>();
            }
            return structLists;
        }

        /**
         * Gets the value of the webreferenceLists property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the webreferenceLists property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getWebreferenceLists().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link Webreference }
         * 
         * 
         */
        public java.util.List<Webreference> getWebreferenceLists() {
            if (webreferenceLists == null) {
                webreferenceLists = new ArrayList<Webreference>();
            }
            return webreferenceLists;
        }

        /**
         * Gets the value of the blobLists property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the blobLists property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getBlobLists().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link Blob }
         * 
         * 
         */
        public java.util.List<Blob> getBlobLists() {
            if (blobLists == null) {
                blobLists = new ArrayList<Blob>();
            }
            return blobLists;
        }

        /**
         * Gets the value of the booleanLists property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the booleanLists property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getBooleanLists().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link Boolean }
         * 
         * 
         */
        public java.util.List<Boolean> getBooleanLists() {
            if (booleanLists == null) {
                booleanLists = new ArrayList<Boolean>();
            }
            return booleanLists;
        }

        /**
         * Gets the value of the doubleLists property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the doubleLists property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getDoubleLists().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link Double }
         * 
         * 
         */
        public java.util.List<Double> getDoubleLists() {
            if (doubleLists == null) {
                doubleLists = new ArrayList<Double>();
            }
            return doubleLists;
        }

        /**
         * Gets the value of the longLists property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the longLists property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getLongLists().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link Long }
         * 
         * 
         */
        public java.util.List<Long> getLongLists() {
            if (longLists == null) {
                longLists = new ArrayList<Long>();
            }
            return longLists;
        }

        /**
         * Gets the value of the decimalLists property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the decimalLists property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getDecimalLists().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link BigDecimal }
         * 
         * 
         */
        public java.util.List<BigDecimal> getDecimalLists() {
            if (decimalLists == null) {
                decimalLists = new ArrayList<BigDecimal>();
            }
            return decimalLists;
        }

        /**
         * Gets the value of the integerLists property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the integerLists property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getIntegerLists().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link Integer }
         * 
         * 
         */
        public java.util.List<Integer> getIntegerLists() {
            if (integerLists == null) {
                integerLists = new ArrayList<Integer>();
            }
            return integerLists;
        }

        /**
         * Gets the value of the dateLists property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the dateLists property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getDateLists().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link Date }
         * 
         * 
         */
        public java.util.List<Date> getDateLists() {
            // Entries added here must be Date objects. Conversion to text happens only at marshal
            // time, through Adapter1.
            if (dateLists == null) {
                dateLists = new ArrayList<Date>();
            }
            return dateLists;
        }

        /**
         * Gets the value of the stringLists property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the stringLists property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getStringLists().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link String }
         * 
         * 
         */
        public java.util.List<String> getStringLists() {
            if (stringLists == null) {
                stringLists = new ArrayList<String>();
            }
            return stringLists;
        }

        /**
         * Gets the value of the listValue property.
         * 
         * @return
         *     possible object is
         *     {@link List }
         *     
         */
        public List getListValue() {
            // Returns the package List type, not a java.util.List. The result may be null.
            return listValue;
        }

        /**
         * Sets the value of the listValue property.
         * 
         * @param value
         *     allowed object is
         *     {@link List }
         *     
         */
        public void setListValue(List value) {
            this.listValue = value;
        }

        /**
         * Gets the value of the structValue property.
         * 
         * @return
         *     possible object is
         *     {@link Struct }
         *     
         */
        public Struct getStructValue() {
            return structValue;
        }

        /**
         * Sets the value of the structValue property.
         * 
         * @param value
         *     allowed object is
         *     {@link Struct }
         *     
         */
        public void setStructValue(Struct value) {
            this.structValue = value;
        }

        /**
         * Gets the value of the blobValue property.
         * 
         * @return
         *     possible object is
         *     {@link Blob }
         *     
         */
        public Blob getBlobValue() {
            return blobValue;
        }

        /**
         * Sets the value of the blobValue property.
         * 
         * @param value
         *     allowed object is
         *     {@link Blob }
         *     
         */
        public void setBlobValue(Blob value) {
            this.blobValue = value;
        }

        /**
         * Gets the value of the booleanValue property.
         * 
         * @return
         *     possible object is
         *     {@link Boolean }
         *     
         */
        public Boolean isBooleanValue() {
            // Returns Boolean, not boolean. JavaBeans introspection only accepts is-getters for
            // primitive boolean, so tools that rely on it may not see this property; JAXB is
            // unaffected because it binds the field. The result may be null, and unboxing it then
            // throws NullPointerException.
            return booleanValue;
        }

        /**
         * Sets the value of the booleanValue property.
         * 
         * @param value
         *     allowed object is
         *     {@link Boolean }
         *     
         */
        public void setBooleanValue(Boolean value) {
            this.booleanValue = value;
        }

        /**
         * Gets the value of the doubleValue property.
         * 
         * @return
         *     possible object is
         *     {@link Double }
         *     
         */
        public Double getDoubleValue() {
            return doubleValue;
        }

        /**
         * Sets the value of the doubleValue property.
         * 
         * @param value
         *     allowed object is
         *     {@link Double }
         *     
         */
        public void setDoubleValue(Double value) {
            this.doubleValue = value;
        }

        /**
         * Gets the value of the longValue property.
         * 
         * @return
         *     possible object is
         *     {@link Long }
         *     
         */
        public Long getLongValue() {
            // Returns null when the element was absent. Unboxing without a check throws
            // NullPointerException.
            return longValue;
        }

        /**
         * Sets the value of the longValue property.
         * 
         * @param value
         *     allowed object is
         *     {@link Long }
         *     
         */
        public void setLongValue(Long value) {
            this.longValue = value;
        }

        /**
         * Gets the value of the decimalValue property.
         * 
         * @return
         *     possible object is
         *     {@link BigDecimal }
         *     
         */
        public BigDecimal getDecimalValue() {
            return decimalValue;
        }

        /**
         * Sets the value of the decimalValue property.
         * 
         * @param value
         *     allowed object is
         *     {@link BigDecimal }
         *     
         */
        public void setDecimalValue(BigDecimal value) {
            this.decimalValue = value;
        }

        /**
         * Gets the value of the integerValue property.
         * 
         * @return
         *     possible object is
         *     {@link Integer }
         *     
         */
        public Integer getIntegerValue() {
            // Returns null when absent. The value range is that of xs:int.
            return integerValue;
        }

        /**
         * Sets the value of the integerValue property.
         * 
         * @param value
         *     allowed object is
         *     {@link Integer }
         *     
         */
        public void setIntegerValue(Integer value) {
            this.integerValue = value;
        }

        /**
         * Gets the value of the dateValue property.
         * 
         * @return
         *     possible object is
         *     {@link Date }
         *     
         */
        public Date getDateValue() {
            // Returns the stored Date itself, so changing it changes this bean.
            return dateValue;
        }

        /**
         * Sets the value of the dateValue property.
         * 
         * @param value
         *     allowed object is
         *     {@link Date }
         *     
         */
        public void setDateValue(Date value) {
            this.dateValue = value;
        }

        /**
         * Gets the value of the stringValue property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getStringValue() {
            return stringValue;
        }

        /**
         * Sets the value of the stringValue property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setStringValue(String value) {
            this.stringValue = value;
        }

    }

}
