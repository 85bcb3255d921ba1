// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.search.query;

import java.util.Locale;

import com.ralbevex.cs.core.search.query.SortOrder;

/** One sort key of a search: a field, the direction and the locale to compare text in. */
public class SortOrderImpl implements SortOrder {

	private final String fieldName;

	private final boolean ascending;

	private final Locale locale;

	public SortOrderImpl(String fieldName, boolean ascending, Locale locale) {
		this.fieldName = fieldName;
		this.ascending = ascending;
		this.locale = locale;
	}

	public String getFieldName() {
		return fieldName;
	}

	public boolean isAscending() {
		return ascending;
	}

	public Locale getLocale() {
		return locale;
	}

	@Override
	public String toString() {
		return fieldName + (ascending ? " asc" : " desc");
	}
}
