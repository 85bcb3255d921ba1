// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.assetapi.query;

/** The comparison of a query condition. */
public enum OpTypeEnum {
	EQUALS, NOT_EQUALS, LIKE, BETWEEN
}
