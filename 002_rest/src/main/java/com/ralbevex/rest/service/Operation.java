/*
 * Names search operations. Each constant stores a string equal to its own name, so toString on
 * RANGE_INCLUSIVE gives RANGE_INCLUSIVE, the same as name().
 */
package com.ralbevex.rest.service;

public enum Operation {
	EQUALS("EQUALS"), CONTAINS("CONTAINS"), RANGE("RANGE"), RANGE_INCLUSIVE(
			"RANGE_INCLUSIVE"), STARTS_WITH("STARTS_WITH"), PHRASE("PHRASE"), WILDCARD(
			"WILDCARD"), SIMILAR("SIMILAR");

	

	private String type;

	Operation(String type) {
		this.type = type;
	}

	

	@Override
	public String toString() {
		return this.type;
	}
}
