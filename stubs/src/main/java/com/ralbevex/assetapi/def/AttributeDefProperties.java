// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.assetapi.def;

import java.util.LinkedHashMap;
import java.util.Map;

/** The properties of an attribute definition: size, value count, inner definitions. */
public class AttributeDefProperties {

	/** How many values an attribute holds. */
	public enum ValueCount {
		SINGLE, MULTI, MULTI_ORDERED
	}

	private int size;
	private ValueCount valueCount = ValueCount.SINGLE;
	private final Map<String, AttributeDef> dataMap = new LinkedHashMap<String, AttributeDef>();
	private boolean derivedFlexAttribute;

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public ValueCount getValueCount() {
		return valueCount;
	}

	public void setValueCount(ValueCount valueCount) {
		this.valueCount = valueCount;
	}

	/** The member definitions of a struct or list, or the element definition of an array as the first entry; a map that may be changed. */
	public Map<String, AttributeDef> getDataMap() {
		return dataMap;
	}

	public boolean isDerivedFlexAttribute() {
		return derivedFlexAttribute;
	}

	public void setDerivedFlexAttribute(boolean derivedFlexAttribute) {
		this.derivedFlexAttribute = derivedFlexAttribute;
	}
}
