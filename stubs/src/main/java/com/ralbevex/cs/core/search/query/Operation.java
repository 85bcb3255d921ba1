// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.cs.core.search.query;

/** How a query clause matches a field. */
public enum Operation {
	CONTAINS, EQUALS, RANGE, RANGE_INCLUSIVE, STARTS_WITH, PHRASE, WILDCARD, SIMILAR
}
