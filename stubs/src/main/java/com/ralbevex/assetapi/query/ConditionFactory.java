// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.assetapi.query;

import java.util.Collections;
import java.util.List;

/** Makes query conditions. */
public final class ConditionFactory {

	private ConditionFactory() {
	}

	public static Condition createCondition(String field, OpTypeEnum operation, String value) {
		return new ConditionImpl(field, operation, Collections.singletonList(value));
	}

	public static Condition createCondition(String field, OpTypeEnum operation, long value) {
		return new ConditionImpl(field, operation, Collections.singletonList(Long.valueOf(value)));
	}

	/** BETWEEN takes two values, the lower and the upper bound. */
	public static Condition createCondition(String field, OpTypeEnum operation, List<String> values) {
		return new ConditionImpl(field, operation, values);
	}
}
