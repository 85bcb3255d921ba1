package com.ralbevex.rest.beans;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Anonymous type, exposed only as the wemRoleDependenciesBean root. Each RoleDependencies item
 * becomes its own dependencies element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "dependencies"
})
@XmlRootElement(name = "wemRoleDependenciesBean")
public class WemRoleDependenciesBean {

    protected List<RoleDependencies> dependencies;

    /**
     * Gets the value of the dependencies property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the dependencies property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDependencies().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link RoleDependencies }
     * 
     * 
     */
    public List<RoleDependencies> getDependencies() {
        // Never returns null. The live list it returns is the only way to fill the bean.
        if (dependencies == null) {
            dependencies = new ArrayList<RoleDependencies>();
        }
        return this.dependencies;
    }

}
