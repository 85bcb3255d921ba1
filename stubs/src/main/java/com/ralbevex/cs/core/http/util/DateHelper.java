// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.cs.core.http.util;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoField;
import java.util.Date;
import java.util.Locale;

/** HTTP date helpers. */
public final class DateHelper {

	/** RFC 1036 dates, such as "Sunday, 06-Nov-94 08:49:37 GMT". */
	private static final DateTimeFormatter RFC1036 = new DateTimeFormatterBuilder().appendPattern("EEEE, dd-MMM-")
			.appendValueReduced(ChronoField.YEAR, 2, 2, 1970).appendPattern(" HH:mm:ss zzz").toFormatter(Locale.US);

	/** asctime() dates, such as "Sun Nov  6 08:49:37 1994". */
	private static final DateTimeFormatter ASCTIME = DateTimeFormatter.ofPattern("EEE MMM ppd HH:mm:ss yyyy",
			Locale.US);

	private DateHelper() {
	}

	/**
	 * Parses an HTTP date in any of the three forms HTTP/1.1 allows (RFC 1123, RFC 1036, asctime).
	 * Returns null when the text is none of them: an invalid date header is to be ignored.
	 */
	public static Date parse(String text) {
		if (text == null) {
			return null;
		}
		String s = text.trim();
		try {
			return Date.from(ZonedDateTime.parse(s, DateTimeFormatter.RFC_1123_DATE_TIME).toInstant());
		} catch (DateTimeParseException e) {
			// try the next form
		}
		try {
			return Date.from(ZonedDateTime.parse(s, RFC1036).toInstant());
		} catch (DateTimeParseException e) {
			// try the next form
		}
		try {
			return Date.from(LocalDateTime.parse(s, ASCTIME).toInstant(ZoneOffset.UTC));
		} catch (DateTimeParseException e) {
			return null;
		}
	}
}
