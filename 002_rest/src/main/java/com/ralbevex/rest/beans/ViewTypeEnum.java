package com.ralbevex.rest.beans;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for viewTypeEnum.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class. <br>
 * These enumeration values provide the constraints for view types. <br>
 * <ul>
 * <li>FW_WEM_FRAMEWORK_IFRAME_RENDERER - SourceURL points to remote digital asset and will be used to render the view
 * as iframe element.</li>
 * <li>FW_WEM_FRAMEWORK_INCLUDE_RENDERER - SourceURL points to serverside JSP and will be rendered to the page by an
 * JSP include. If include should render javascript, the SourceURL can also point to a javascript file.</li>
 * <li>FW_WEM_FRAMEWORK_SCRIPT_RENDERER - Contains javascript and will be rendered to the page by inline injection.</li>
 * </ul>
 * 
 * <pre>
 * &lt;simpleType name="viewTypeEnum">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="fw.wem.framework.IframeRenderer"/>
 *     &lt;enumeration value="fw.wem.framework.IncludeRenderer"/>
 *     &lt;enumeration value="fw.wem.framework.ScriptRenderer"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "viewTypeEnum")
@XmlEnum
public enum ViewTypeEnum {
    /**
     * 
     * 							SourceURL points to remote digital asset and will be used
     * 							to render the view as iframe element.
     * 						
     *                
     */
    @XmlEnumValue("fw.wem.framework.IframeRenderer")
    FW_WEM_FRAMEWORK_IFRAME_RENDERER("fw.wem.framework.IframeRenderer"),
    /**
     * 
     * 							SourceURL points to serverside JSP and will be rendered to
     * 							the page by an JSP include. If include should render javascript,
     * 							the SourceURL can also point to a javascript file.
     * 						
     *                
     */
    @XmlEnumValue("fw.wem.framework.IncludeRenderer")
    FW_WEM_FRAMEWORK_INCLUDE_RENDERER("fw.wem.framework.IncludeRenderer"),
    /**
     * 
     * 							Contains javascript and will be rendered to the page by inline
     * 							injection.
     * 						
     *                
     */
    @XmlEnumValue("fw.wem.framework.ScriptRenderer")
    FW_WEM_FRAMEWORK_SCRIPT_RENDERER("fw.wem.framework.ScriptRenderer");
    /**
     * The string used on the wire. It must stay equal to the constant's XmlEnumValue, because
     * fromValue matches against this field while JAXB matches against the annotation.
     */
    private final String value;

    ViewTypeEnum(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Linear scan over the three constants with an exact, case-sensitive comparison; for example,
     * "fw.wem.framework.IncludeRenderer" returns FW_WEM_FRAMEWORK_INCLUDE_RENDERER. Any other
     * string, including null, ends in an IllegalArgumentException carrying that value. Null does
     * not cause a NullPointerException, because equals is called on the constant's value.
     */
    public static ViewTypeEnum fromValue(String v) {
        for (ViewTypeEnum c: ViewTypeEnum.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
