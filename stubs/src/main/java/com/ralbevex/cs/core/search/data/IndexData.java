// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.cs.core.search.data;

/** The value of one field of a search hit. */
public interface IndexData {

	String getData();
}
