// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.assetapi.common;

/** The asset asked for does not exist. */
public class AssetNotExistException extends AssetAccessException {

	private static final long serialVersionUID = 1L;

	public AssetNotExistException(String message) {
		super(AssetExceptionEnum.NOTEXIST, message);
	}
}
