// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.util;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Base64;

import javax.imageio.ImageIO;

/** Helpers for images, over the JDK's image I/O. */
public final class ImageUtil {

	private ImageUtil() {
	}

	/**
	 * A PNG thumbnail of the image whose source is its base64 text (or a data: URL of it): the image scaled
	 * down, keeping its proportions, to fit in the given width and height. A source that is no image the
	 * JDK reads is an IllegalArgumentException.
	 */
	public static byte[] createThumbnail(String imageSource, int width, int height) {
		String text = imageSource.startsWith("data:") ? imageSource.substring(imageSource.indexOf(',') + 1) : imageSource;
		try {
			BufferedImage image = ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(text)));
			if (image == null) {
				throw new IllegalArgumentException("The user image is not an image");
			}
			double scale = Math.min(1, Math.min((double) width / image.getWidth(), (double) height / image.getHeight()));
			int w = Math.max(1, (int) Math.round(image.getWidth() * scale));
			int h = Math.max(1, (int) Math.round(image.getHeight() * scale));
			BufferedImage thumb = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
			Graphics2D g = thumb.createGraphics();
			g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
			g.drawImage(image, 0, 0, w, h, null);
			g.dispose();
			ByteArrayOutputStream png = new ByteArrayOutputStream();
			ImageIO.write(thumb, "png", png);
			return png.toByteArray();
		} catch (IOException e) {
			throw new IllegalArgumentException("The user image cannot be read: " + e.getMessage(), e);
		}
	}

	/** The base64 text of the bytes; chunked, it is cut into lines of 76 characters ended by CRLF. */
	public static String encodeBase64(byte[] data, boolean chunked) {
		return chunked ? Base64.getMimeEncoder().encodeToString(data) + (data.length > 0 ? "\r\n" : "")
				: Base64.getEncoder().encodeToString(data);
	}
}
