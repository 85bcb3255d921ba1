// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.assetapi.def;

/** How an association depends on the version of its child asset. */
public enum DependencyTypeEnum {
	EXACT, EXISTS;

	/** The constant of that name; any other value is an IllegalArgumentException. */
	public static DependencyTypeEnum fromValue(String value) {
		return valueOf(value);
	}
}
