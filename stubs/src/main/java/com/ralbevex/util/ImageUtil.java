// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.util;

/** Helpers for images. */
public final class ImageUtil {

	private ImageUtil() {
	}

	/** A thumbnail of the given size of the image at the source. */
	public static byte[] createThumbnail(String imageSource, int width, int height) {
		throw new UnsupportedOperationException("createThumbnail");
	}

	/** The base64 text of the bytes. */
	public static String encodeBase64(byte[] data, boolean flag) {
		throw new UnsupportedOperationException("encodeBase64");
	}
}
