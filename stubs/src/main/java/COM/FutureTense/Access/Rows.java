// Stand-in for the host content server's API: a small working replacement, not the host itself.
package COM.FutureTense.Access;

import COM.FutureTense.CS.Store;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/** Runs one statement with bound parameters on the store; a query's rows are copied out as strings. */
public final class Rows {

	private Rows() {
	}

	public static List<String[]> select(String sql, List<?> params) throws SQLException {
		Connection c = Store.open();
		try (PreparedStatement s = c.prepareStatement(sql)) {
			for (int i = 0; i < params.size(); i++) {
				s.setObject(i + 1, params.get(i));
			}
			List<String[]> rows = new ArrayList<String[]>();
			try (ResultSet rs = s.executeQuery()) {
				int n = rs.getMetaData().getColumnCount();
				while (rs.next()) {
					String[] row = new String[n];
					for (int i = 0; i < n; i++) {
						row[i] = rs.getString(i + 1);
					}
					rows.add(row);
				}
			}
			return rows;
		} finally {
			Store.release(c);
		}
	}

	/** Runs a statement with bound parameters; the number of rows it changed. */
	public static int write(String sql, Object... params) throws SQLException {
		Connection c = Store.open();
		try (PreparedStatement s = c.prepareStatement(sql)) {
			for (int i = 0; i < params.length; i++) {
				s.setObject(i + 1, params[i]);
			}
			return s.executeUpdate();
		} finally {
			Store.release(c);
		}
	}

	/** "?, ?, ?": one placeholder for each of count values. */
	public static String placeholders(int count) {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < count; i++) {
			b.append(i == 0 ? "?" : ", ?");
		}
		return b.toString();
	}
}
