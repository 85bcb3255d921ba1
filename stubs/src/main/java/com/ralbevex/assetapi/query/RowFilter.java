// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.assetapi.query;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Filters, sorts and pages rows of field values (keys ignoring case) by a Condition and SortOrders, for the
 * managers that keep their objects as rows. Values compare as numbers when both are numbers, else as text
 * ignoring case; LIKE takes % and _ as wildcards; BETWEEN takes its two values inclusive.
 */
public final class RowFilter {

	private RowFilter() {
	}

	public static boolean matches(Condition condition, Map<String, ?> row) {
		if (condition == null) {
			return true;
		}
		ConditionImpl c = (ConditionImpl) condition;
		if (!c.isComparison()) {
			boolean and = c.getJunction() == ConditionImpl.Junction.AND;
			for (Condition part : c.getParts()) {
				if (matches(part, row) != and) {
					return !and;
				}
			}
			return and;
		}
		Object value = row.get(c.getField());
		List<Object> values = c.getValues();
		switch (c.getOperation()) {
		case EQUALS:
			return anyEquals(value, values);
		case NOT_EQUALS:
			return !anyEquals(value, values);
		case LIKE:
			for (Object pattern : values) {
				if (value != null && like(String.valueOf(pattern)).matcher(String.valueOf(value)).matches()) {
					return true;
				}
			}
			return false;
		default:
			return value != null && values.size() == 2 && compare(value, values.get(0)) >= 0
					&& compare(value, values.get(1)) <= 0;
		}
	}

	/** The page of rows that meet the condition, sorted; count 0 or less for all from start. */
	public static <R extends Map<String, ?>> QueryResultWrapper<List<R>> select(List<R> rows, Condition condition,
			List<SortOrder> sorts, int start, int count) {
		List<R> hits = new ArrayList<R>();
		for (R row : rows) {
			if (matches(condition, row)) {
				hits.add(row);
			}
		}
		if (sorts != null) {
			Comparator<R> order = (a, b) -> 0;
			for (SortOrder sort : sorts) {
				Comparator<R> one = (a, b) -> compare(a.get(sort.getField()), b.get(sort.getField()));
				order = order.thenComparing(sort.isAscending() ? one : one.reversed());
			}
			hits.sort(order);
		}
		int from = Math.min(Math.max(start, 0), hits.size());
		int to = count > 0 ? Math.min(from + count, hits.size()) : hits.size();
		return new QueryResultWrapper<List<R>>(new ArrayList<R>(hits.subList(from, to)), Math.max(start, 0), to - from,
				hits.size());
	}

	private static boolean anyEquals(Object value, List<Object> values) {
		for (Object v : values) {
			if (value != null && v != null && compare(value, v) == 0) {
				return true;
			}
		}
		return false;
	}

	private static Pattern like(String pattern) {
		StringBuilder regex = new StringBuilder();
		for (char ch : pattern.toCharArray()) {
			regex.append(ch == '%' ? ".*" : ch == '_' ? "." : Pattern.quote(String.valueOf(ch)));
		}
		return Pattern.compile(regex.toString(), Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
	}

	/** Nulls first; numbers as numbers; everything else as text ignoring case. */
	static int compare(Object a, Object b) {
		if (a == null || b == null) {
			return a == null ? (b == null ? 0 : -1) : 1;
		}
		try {
			return Double.compare(Double.parseDouble(a.toString()), Double.parseDouble(b.toString()));
		} catch (NumberFormatException e) {
			return a.toString().compareToIgnoreCase(b.toString());
		}
	}
}
