// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.cs.core.search.query;

import java.util.List;

/** A search query: field clauses joined with AND and OR, with paging and sorting. */
public interface QueryExpression {

	/** This query AND the clause "field op value". */
	QueryExpression and(String field, Operation op, String value);

	/** This query AND the other. */
	QueryExpression and(QueryExpression other);

	/** This query OR the other. */
	QueryExpression or(QueryExpression other);

	void setMaxResults(int maxResults);

	void setStartIndex(int startIndex);

	void setSortOrder(List<SortOrder> sortOrder);
}
