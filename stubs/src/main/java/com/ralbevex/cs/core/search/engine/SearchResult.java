// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.cs.core.search.engine;

/** The page of hits of a search, walked once, with the count of all hits. */
public interface SearchResult<T> {

	/** The number of all hits, not only those of the page. */
	long getTotal();

	boolean hasNext();

	T next();
}
