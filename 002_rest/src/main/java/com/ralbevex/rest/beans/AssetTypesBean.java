/*
 * Root element assetTypesBean, holding repeated type elements, each a Type bound through the
 * field.
 */
package com.ralbevex.rest.beans;

import java.util.ArrayList;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The list of asset types.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "types"
})
@XmlRootElement(name = "assetTypesBean")
public class AssetTypesBean {

    @XmlElement(name = "type")
    protected java.util.List<Type> types;

    // Created empty on first call, so adding through the returned list is the only way to fill it;
    // it never returns null.
    public java.util.List<Type> getTypes() {
        if (types == null) {
            types = new ArrayList<Type>();
        }
        return this.types;
    }

}
