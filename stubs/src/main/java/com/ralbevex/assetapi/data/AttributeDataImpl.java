// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.assetapi.data;

import com.ralbevex.assetapi.def.AttributeDef;
import com.ralbevex.assetapi.def.AttributeTypeEnum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** An attribute value held in memory. */
public class AttributeDataImpl implements AttributeData {

	private final AttributeDef attributeDef;
	private final String attributeName;
	private final AttributeTypeEnum type;
	private Object data;

	public AttributeDataImpl(AttributeDef attributeDef, String attributeName, AttributeTypeEnum type, Object data) {
		this.attributeDef = attributeDef;
		this.attributeName = attributeName;
		this.type = type;
		this.data = data;
	}

	public AttributeDataImpl(AttributeDef attributeDef, String attributeName, AttributeTypeEnum type,
			List<AttributeData> data) {
		this(attributeDef, attributeName, type, (Object) null);
		setDataAsList(data);
	}

	public String getAttributeName() {
		return attributeName;
	}

	public AttributeDef getAttributeDef() {
		return attributeDef;
	}

	public AttributeTypeEnum getType() {
		return type;
	}

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}

	@SuppressWarnings("unchecked")
	public List<Object> getDataAsList() {
		if (data == null) {
			return null;
		}
		if (data instanceof List) {
			return (List<Object>) data;
		}
		return new ArrayList<Object>(Collections.singletonList(data));
	}

	public void setDataAsList(List<?> data) {
		this.data = data == null ? null : new ArrayList<Object>(data);
	}

	public String toString() {
		return attributeName + "=" + data;
	}
}
