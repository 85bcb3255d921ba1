// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.assetapi.data;

import com.ralbevex.assetapi.def.AttributeDef;
import com.ralbevex.assetapi.def.AttributeTypeEnum;

import java.util.List;

/** The value of one attribute of an asset, single or a list of values. */
public interface AttributeData {

	String getAttributeName();

	AttributeDef getAttributeDef();

	AttributeTypeEnum getType();

	Object getData();

	void setData(Object data);

	/** The values as a list: the stored list, a single value as a list of one, or null when there is no value. */
	List<Object> getDataAsList();

	void setDataAsList(List<?> data);
}
