// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.search.query;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import com.ralbevex.cs.core.search.query.Operation;
import com.ralbevex.cs.core.search.query.QueryExpression;
import com.ralbevex.cs.core.search.query.SortOrder;

/**
 * A search query as a tree: a leaf is one clause "field op values"; an inner node joins its children
 * with AND or OR. Joining gives a new node and leaves both sides as they were.
 */
public class QueryExpressionImpl implements QueryExpression {

	/** How an inner node joins its children. */
	public enum Junction {
		AND, OR
	}

	private final String field;

	private final Operation operation;

	private final List<String> values;

	private final Junction junction;

	private final List<QueryExpression> children;

	/** -1 when not set. */
	private int maxResults = -1;

	private int startIndex;

	private List<SortOrder> sortOrder = Collections.emptyList();

	/** A leaf clause; RANGE and RANGE_INCLUSIVE take two values, the others one. */
	public QueryExpressionImpl(String field, Operation operation, List<String> values) {
		this.field = field;
		this.operation = operation;
		this.values = values == null ? Collections.<String>emptyList()
				: Collections.unmodifiableList(new ArrayList<String>(values));
		this.junction = null;
		this.children = Collections.emptyList();
	}

	private QueryExpressionImpl(Junction junction, QueryExpressionImpl left, QueryExpression right) {
		this.field = null;
		this.operation = null;
		this.values = Collections.emptyList();
		this.junction = junction;
		this.children = Collections.unmodifiableList(Arrays.asList((QueryExpression) left, right));
		this.maxResults = left.maxResults;
		this.startIndex = left.startIndex;
		this.sortOrder = left.sortOrder;
	}

	public QueryExpression and(String field, Operation op, String value) {
		return and(new QueryExpressionImpl(field, op, Collections.singletonList(value)));
	}

	public QueryExpression and(QueryExpression other) {
		return new QueryExpressionImpl(Junction.AND, this, other);
	}

	public QueryExpression or(QueryExpression other) {
		return new QueryExpressionImpl(Junction.OR, this, other);
	}

	/** True for a leaf clause, false for an AND or OR node. */
	public boolean isLeaf() {
		return junction == null;
	}

	public String getField() {
		return field;
	}

	public Operation getOperation() {
		return operation;
	}

	public List<String> getValues() {
		return values;
	}

	public Junction getJunction() {
		return junction;
	}

	public List<QueryExpression> getChildren() {
		return children;
	}

	public int getMaxResults() {
		return maxResults;
	}

	public void setMaxResults(int maxResults) {
		this.maxResults = maxResults;
	}

	public int getStartIndex() {
		return startIndex;
	}

	public void setStartIndex(int startIndex) {
		this.startIndex = startIndex;
	}

	public List<SortOrder> getSortOrder() {
		return sortOrder;
	}

	public void setSortOrder(List<SortOrder> sortOrder) {
		this.sortOrder = sortOrder == null ? Collections.<SortOrder>emptyList()
				: Collections.unmodifiableList(new ArrayList<SortOrder>(sortOrder));
	}

	@Override
	public String toString() {
		if (isLeaf()) {
			return field + " " + operation + " " + (values.size() == 1 ? values.get(0) : values.toString());
		}
		return "(" + children.get(0) + " " + junction + " " + children.get(1) + ")";
	}
}
