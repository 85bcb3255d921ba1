package com.ralbevex.rest.beans;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "navigation", propOrder = { "id", "name", "node", "nodePath",
		"placedChildren", "unPlacedChildren" })
public class Navigation {

	// A boxed Long, unlike the primitive ids elsewhere. An unset id is left out of the output
	// rather than written as 0.
	protected Long id;
	protected String name;
	protected NavigationNode node;
	// nodePath is carried as its own object and is not derived from node here.
	protected NavigationNodePath nodePath;
	// placedChildren and unPlacedChildren share one type but remain separate elements. Either may
	// be null and is then omitted. Each child is itself a Navigation, so the structure is
	// recursive, and a Navigation reachable from its own children cannot be marshalled.
	protected NavigationNodeChildren placedChildren;
	protected NavigationNodeChildren unPlacedChildren;

	/**
	 * Gets the value of the id property.
	 * 
	 * @return possible object is {@link Long }
	 * 
	 */
	public Long getId() {
		return id;
	}

	/**
	 * Sets the value of the id property.
	 * 
	 * @param value
	 *            allowed object is {@link Long }
	 * 
	 */
	public void setId(Long value) {
		this.id = value;
	}

	/**
	 * Gets the value of the name property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets the value of the name property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setName(String value) {
		this.name = value;
	}

	/**
	 * Gets the value of the node property.
	 * 
	 * @return possible object is {@link NavigationNode }
	 * 
	 */
	public NavigationNode getNode() {
		return node;
	}

	/**
	 * Sets the value of the node property.
	 * 
	 * @param value
	 *            allowed object is {@link NavigationNode }
	 * 
	 */
	public void setNode(NavigationNode value) {
		this.node = value;
	}

	/**
	 * Gets the value of the nodePath property.
	 * 
	 * @return possible object is {@link NavigationNodePath }
	 * 
	 */
	public NavigationNodePath getNodePath() {
		return nodePath;
	}

	/**
	 * Sets the value of the nodePath property.
	 * 
	 * @param value
	 *            allowed object is {@link NavigationNodePath }
	 * 
	 */
	public void setNodePath(NavigationNodePath value) {
		this.nodePath = value;
	}

	/**
	 * Gets the value of the placedChildren property.
	 * 
	 * @return possible object is {@link NavigationNodeChildren }
	 * 
	 */
	public NavigationNodeChildren getPlacedChildren() {
		return placedChildren;
	}

	/**
	 * Sets the value of the placedChildren property.
	 * 
	 * @param value
	 *            allowed object is {@link NavigationNodeChildren }
	 * 
	 */
	public void setPlacedChildren(NavigationNodeChildren value) {
		this.placedChildren = value;
	}

	/**
	 * Gets the value of the unPlacedChildren property.
	 * 
	 * @return possible object is {@link NavigationNodeChildren }
	 * 
	 */
	public NavigationNodeChildren getUnPlacedChildren() {
		return unPlacedChildren;
	}

	/**
	 * Sets the value of the unPlacedChildren property.
	 * 
	 * @param value
	 *            allowed object is {@link NavigationNodeChildren }
	 * 
	 */
	public void setUnPlacedChildren(NavigationNodeChildren value) {
		this.unPlacedChildren = value;
	}

}
