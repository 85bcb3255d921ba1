// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.cs.core.db;

import java.util.List;

/** A statement with ? placeholders over the named tables; parameters are bound by StatementParam. */
public class PreparedStmt {

	private final String sql;
	private final List<String> tables;

	public PreparedStmt(String sql, List<String> tables) {
		this.sql = sql;
		this.tables = tables;
	}

	/** Names the column whose type the parameter at index takes; the store types values itself. */
	public void setElement(int index, String table, String column) {
	}

	public StatementParam newParam() {
		return new StatementParam();
	}

	public String getSql() {
		return sql;
	}

	public List<String> getTables() {
		return tables;
	}
}
