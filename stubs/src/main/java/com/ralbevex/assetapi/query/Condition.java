// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.assetapi.query;

/** A condition on the fields of a query, to be combined with others. */
public interface Condition {

	/** A condition that holds when this one and the other both hold. */
	Condition and(Condition other);

	/** A condition that holds when this one or the other holds. */
	Condition or(Condition other);
}
