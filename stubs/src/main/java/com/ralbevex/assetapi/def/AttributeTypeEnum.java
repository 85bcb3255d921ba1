// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.assetapi.def;

/** The data type of an attribute. */
public enum AttributeTypeEnum {
	STRING, LARGE_TEXT, DATE, LONG, INT, FLOAT, MONEY, ASSET, ASSETREFERENCE, BLOB, URL, WEBREFERENCE,
	STRUCT, ARRAY, LIST, ONEOF;

	/** The type's name, as it is shown to users. */
	public String getName() {
		return name();
	}
}
