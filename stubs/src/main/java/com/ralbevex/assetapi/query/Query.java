// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.assetapi.query;

import java.util.List;

/** A query for assets of one type. */
public interface Query {

	String getAssetType();

	String getSubtype();

	/** The condition, or null for all assets. */
	Condition getCondition();

	/** The attributes to read, or null. */
	List<String> getAttributeNames();

	/** The sorts, or null. */
	List<SortOrder> getSortOrders();

	QueryProperties getProperties();
}
