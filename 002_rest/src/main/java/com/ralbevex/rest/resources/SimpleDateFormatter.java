/*
 * Parses and prints timestamps ending in a literal Z through shared SimpleDateFormat instances;
 * both methods are synchronized because SimpleDateFormat is not thread-safe.
 */
package com.ralbevex.rest.resources;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SimpleDateFormatter {
	/**
	 * Printing drops milliseconds only when the cs.useMilliseconds system property is "false", and
	 * the property is read once at class load.
	 */
	private static String dateFormat = "false".equalsIgnoreCase(System.getProperty("cs.useMilliseconds")) ? "yyyy-MM-dd'T'HH:mm:ss'Z'"
			: "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
	private static String writeDateFormat = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
	private static SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);
	private static SimpleDateFormat writeformatter = new SimpleDateFormat(writeDateFormat);

	public synchronized static Date parse(String date) {
		try {
			if (date == null) {
				return null;
			}
			// Parsing always expects milliseconds, so a value with no dot gets them added, as in
			// ...T03:04:05Z becoming ...T03:04:05.0Z; unparseable input returns null.
			if (!date.contains(".")) {
				date = date.replace("Z", ".0Z");
			}
			return writeformatter.parse(date);
		} catch (ParseException ex) {
			return null;
		}
	}

	public synchronized static String print(Date date) {
		if (date != null) {
			return formatter.format(date);
		} else {
			return null;
		}
	}
}
