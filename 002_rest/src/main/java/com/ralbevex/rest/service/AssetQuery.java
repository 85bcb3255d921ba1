/*
 * Holds one asset search as mutable state. Callers fill the scalar fields through setters and fill
 * the lists by adding to what the getters return; the list getters create their lists on first
 * use, so no set call is needed beforehand. toString renders the whole query, including each
 * sort's direction.
 */
package com.ralbevex.rest.service;

import java.util.ArrayList;
import java.util.List;

/**
 * A search request built from query parameters: type, expression, field conditions, sorts and paging.
 */
public class AssetQuery {

	private String type;
	private String subtype;
	private String searchExpression;
	private int startIndex;
	private int numResults;
	private boolean countOnly;
	private List<String> attributes;
	private List<Condition> conditions;
	private List<SortOrder> sorts;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getSubtype() {
		return subtype;
	}

	public String getSearchExpression() {
		return searchExpression;
	}

	public void setSearchExpression(String searchExpression) {
		this.searchExpression = searchExpression;
	}

	public int getStartIndex() {
		return startIndex;
	}

	public void setStartIndex(int startIndex) {
		this.startIndex = startIndex;
	}

	public int getNumResults() {
		return numResults;
	}

	public void setNumResults(int numResults) {
		this.numResults = numResults;
	}

	public boolean isCountOnly() {
		return countOnly;
	}

	public void setCountOnly(boolean countOnly) {
		this.countOnly = countOnly;
	}

	public List<String> getAttributes() {
		// A null list, at first or after setAttributes(null), is replaced here by a new empty
		// ArrayList, so this getter does not return null.
		if (attributes == null) {
			attributes = new ArrayList<String>();
		}
		return attributes;
	}

	public void setAttributes(List<String> attributes) {
		this.attributes = attributes;
	}

	public List<Condition> getConditions() {
		if (conditions == null) {
			conditions = new ArrayList<Condition>();
		}
		return conditions;
	}

	public void setConditions(List<Condition> conditions) {
		this.conditions = conditions;
	}

	public List<SortOrder> getSorts() {
		if (sorts == null) {
			sorts = new ArrayList<SortOrder>();
		}
		return sorts;
	}

	public void setSorts(List<SortOrder> sorts) {
		this.sorts = sorts;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("AssetQuery[type=").append(type);
		sb.append(", subtype=").append(subtype);
		sb.append(", searchExpression=").append(searchExpression);
		sb.append(", startIndex=").append(startIndex);
		sb.append(", numResults=").append(numResults);
		sb.append(", countOnly=").append(countOnly);
		// attributes and conditions are read straight from the fields, so a list never fetched
		// prints as null, while a fetched empty one prints as [].
		sb.append(", attributes=").append(attributes);
		sb.append(", conditions=").append(conditions);
		sb.append(", sorts=[");
		// Each sort prints as its field name and direction, with getAse true meaning asc. Two
		// sorts on title (true) and date (false) give "sorts=[title asc, date desc]", and the
		// final "]]" closes both this list and the AssetQuery bracket.
		if (sorts != null) {
			for (int i = 0; i < sorts.size(); i++) {
				SortOrder s = sorts.get(i);
				if (i > 0) {
					sb.append(", ");
				}
				sb.append(s.getFieldName()).append(s.getAse() ? " asc" : " desc");
			}
		}
		return sb.append("]]").toString();
	}

	/**
	 * One field condition: a field name, an operation and the values it applies to.
	 */
	public static class Condition {

		private final String fieldName;
		private final Operation op;
		private final List<String> values;

		/**
		 * Keeps the values reference it is given, with no copy, so the caller's list and this
		 * condition share one list.
		 */
		public Condition(String fieldName, Operation op, List<String> values) {
			this.fieldName = fieldName;
			this.op = op;
			this.values = values;
		}

		public String getFieldName() {
			return fieldName;
		}

		public Operation getOp() {
			return op;
		}

		public List<String> getValues() {
			return values;
		}

		@Override
		public String toString() {
			return fieldName + " " + op + " " + values;
		}
	}
}
