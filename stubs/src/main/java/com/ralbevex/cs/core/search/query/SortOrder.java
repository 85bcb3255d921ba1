// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.cs.core.search.query;

/** One sort key of a search. */
public interface SortOrder {
}
