// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.assetapi.common;

/** Why an asset API call failed. */
public enum AssetExceptionEnum {
	NOTEXIST, NOPERMISSION
}
