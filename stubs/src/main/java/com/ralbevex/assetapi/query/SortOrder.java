// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.assetapi.query;

/** The sort on one field of a query. */
public class SortOrder {

	private final String field;
	private final boolean ascending;

	public SortOrder(String field, boolean ascending) {
		this.field = field;
		this.ascending = ascending;
	}

	public String getField() {
		return field;
	}

	public boolean isAscending() {
		return ascending;
	}

	public String toString() {
		return field + (ascending ? " ASC" : " DESC");
	}
}
