// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.openmarket.basic.interfaces;

/** A failure of the host's older asset interfaces. */
public class AssetException extends Exception {

	private static final long serialVersionUID = 1L;

	public AssetException(String message) {
		super(message);
	}

	public AssetException(String message, Throwable cause) {
		super(message, cause);
	}
}
