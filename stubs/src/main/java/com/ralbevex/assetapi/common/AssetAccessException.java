// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.assetapi.common;

/** An asset or asset type could not be read or written. */
public class AssetAccessException extends Exception {

	private static final long serialVersionUID = 1L;

	private final AssetExceptionEnum exceptionEnum;

	public AssetAccessException(String message) {
		this(null, message);
	}

	public AssetAccessException(AssetExceptionEnum exceptionEnum, String message) {
		super(message);
		this.exceptionEnum = exceptionEnum;
	}

	public AssetAccessException(String message, Throwable cause) {
		super(message, cause);
		this.exceptionEnum = null;
	}

	/** The reason, or null when none was given. */
	public AssetExceptionEnum getExceptionEnum() {
		return exceptionEnum;
	}
}
