// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.assetapi.query;

import java.util.List;

/** A query for assets of one type (and subtype), with an optional condition, attributes and sorts. */
public class SimpleQuery implements Query {

	private final String assetType;
	private final String subtype;
	private final Condition condition;
	private final List<String> attributeNames;
	private final List<SortOrder> sortOrders;
	private final QueryProperties properties = new QueryProperties();

	public SimpleQuery(String assetType, String subtype) {
		this(assetType, subtype, null, null, null);
	}

	public SimpleQuery(String assetType, String subtype, Condition condition, List<String> attributeNames) {
		this(assetType, subtype, condition, attributeNames, null);
	}

	public SimpleQuery(String assetType, String subtype, Condition condition, List<String> attributeNames,
			List<SortOrder> sortOrders) {
		this.assetType = assetType;
		this.subtype = subtype;
		this.condition = condition;
		this.attributeNames = attributeNames;
		this.sortOrders = sortOrders;
	}

	public String getAssetType() {
		return assetType;
	}

	public String getSubtype() {
		return subtype;
	}

	public Condition getCondition() {
		return condition;
	}

	public List<String> getAttributeNames() {
		return attributeNames;
	}

	public List<SortOrder> getSortOrders() {
		return sortOrders;
	}

	public QueryProperties getProperties() {
		return properties;
	}

	public String toString() {
		return assetType + (subtype == null ? "" : "/" + subtype) + (condition == null ? "" : " where " + condition);
	}
}
