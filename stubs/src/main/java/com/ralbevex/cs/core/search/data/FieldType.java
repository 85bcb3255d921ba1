// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.cs.core.search.data;

/** The kinds of value an index field holds. */
public enum FieldType {
	TEXT, LARGE_TEXT, NUMERIC, DATETIME, FILE_REF, INPUT_STREAM
}
