// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.cs.core.db;

import java.util.ArrayList;
import java.util.List;

/** The values of one execution of a PreparedStmt, by 0-based index. */
public class StatementParam {

	private final List<Object> values = new ArrayList<Object>();

	public void setString(int index, String value) {
		set(index, value);
	}

	public void setLong(int index, long value) {
		set(index, value);
	}

	private void set(int index, Object value) {
		while (values.size() <= index) {
			values.add(null);
		}
		values.set(index, value);
	}

	public List<Object> getValues() {
		return values;
	}
}
