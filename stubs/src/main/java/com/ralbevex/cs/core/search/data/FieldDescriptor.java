// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.cs.core.search.data;

/** How an index source indexes one field: its kind, whether it is tokenized and stored, and its boost. */
public class FieldDescriptor {

	private final FieldType type;

	private final boolean tokenized;

	private final boolean storedInIndex;

	private final int boost;

	public FieldDescriptor(FieldType type, boolean tokenized, boolean storedInIndex, int boost) {
		this.type = type;
		this.tokenized = tokenized;
		this.storedInIndex = storedInIndex;
		this.boost = boost;
	}

	public FieldType getType() {
		return type;
	}

	public boolean isTokenized() {
		return tokenized;
	}

	public boolean isStoredInIndex() {
		return storedInIndex;
	}

	public int getBoost() {
		return boost;
	}

	@Override
	public String toString() {
		return type + "," + tokenized + "," + storedInIndex + "," + boost;
	}
}
