// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.realtime.util;

import COM.FutureTense.Access.Rows;
import COM.FutureTense.Interfaces.ICS;

import com.ralbevex.cs.core.realtime.Context;
import com.ralbevex.realtime.ContextImpl;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.Map;

/** Helpers of the host: message texts by key (table MessageText) and what a publishing context holds. */
public final class Util {

	private static final String DEFAULT_LOCALE = "en_US";

	private Util() {
	}

	/**
	 * The text of the key in the ICS's locale (session variable locale), else in en_US, else the key
	 * itself.
	 */
	public static String xlatLookup(ICS ics, String key) {
		String locale = ics.GetSSVar("locale") == null ? DEFAULT_LOCALE : ics.GetSSVar("locale");
		try {
			String fallback = key;
			for (String[] row : Rows.select(
					"select locale, msgtext from MessageText where msgkey = ? and locale in (?, ?)",
					Arrays.asList(key, locale, DEFAULT_LOCALE))) {
				if (row[0].equalsIgnoreCase(locale)) {
					return row[1];
				}
				fallback = row[1];
			}
			return fallback;
		} catch (SQLException e) {
			throw new IllegalStateException("Cannot read the message texts", e);
		}
	}

	/** As xlatLookup(ics, key); the callers pass false for both flags, the only form the stand-in knows. */
	public static String xlatLookup(ICS ics, String key, boolean flag1, boolean flag2) {
		if (flag1 || flag2) {
			throw new UnsupportedOperationException("xlatLookup");
		}
		return xlatLookup(ics, key);
	}

	/** The ICS that a publishing context runs in. */
	public static ICS getICS(Context context) {
		return ((ContextImpl) context).getICS();
	}

	/** The external parameters of a publishing context (e.g. ARCHIVETO). */
	public static Map<String, String> getExternalParams(Context context) {
		return ((ContextImpl) context).getExternalParams();
	}
}
