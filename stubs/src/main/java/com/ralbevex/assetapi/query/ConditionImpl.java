// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.assetapi.query;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A condition: either a comparison of one field with values, or an AND or OR of conditions. */
public class ConditionImpl implements Condition {

	/** How a compound condition joins its parts. */
	public enum Junction {
		AND, OR
	}

	private final String field;
	private final OpTypeEnum operation;
	private final List<Object> values;
	private final Junction junction;
	private final List<Condition> parts;

	/** A comparison of the field with the values. */
	public ConditionImpl(String field, OpTypeEnum operation, List<?> values) {
		this.field = field;
		this.operation = operation;
		this.values = Collections.unmodifiableList(new ArrayList<Object>(values));
		this.junction = null;
		this.parts = Collections.emptyList();
	}

	/** The AND or OR of the parts. */
	public ConditionImpl(Junction junction, List<Condition> parts) {
		this.field = null;
		this.operation = null;
		this.values = Collections.emptyList();
		this.junction = junction;
		this.parts = Collections.unmodifiableList(new ArrayList<Condition>(parts));
	}

	public Condition and(Condition other) {
		return join(Junction.AND, other);
	}

	public Condition or(Condition other) {
		return join(Junction.OR, other);
	}

	private Condition join(Junction how, Condition other) {
		List<Condition> joined = new ArrayList<Condition>();
		if (junction == how) {
			joined.addAll(parts);
		} else {
			joined.add(this);
		}
		joined.add(other);
		return new ConditionImpl(how, joined);
	}

	/** True for a comparison, false for an AND or OR. */
	public boolean isComparison() {
		return junction == null;
	}

	public String getField() {
		return field;
	}

	public OpTypeEnum getOperation() {
		return operation;
	}

	public List<Object> getValues() {
		return values;
	}

	public Junction getJunction() {
		return junction;
	}

	public List<Condition> getParts() {
		return parts;
	}

	public String toString() {
		if (junction == null) {
			return field + " " + operation + " " + values;
		}
		StringBuilder b = new StringBuilder("(");
		for (int i = 0; i < parts.size(); i++) {
			if (i > 0) {
				b.append(' ').append(junction).append(' ');
			}
			b.append(parts.get(i));
		}
		return b.append(')').toString();
	}
}
