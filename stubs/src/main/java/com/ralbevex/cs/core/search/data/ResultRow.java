// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.cs.core.search.data;

/** One search hit: its fields by name. */
public interface ResultRow {

	IndexData getIndexData(String fieldName);
}
