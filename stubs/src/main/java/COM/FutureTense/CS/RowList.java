// Stand-in for the host content server's API: a small working replacement, not the host itself.
package COM.FutureTense.CS;

import COM.FutureTense.Interfaces.IList;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** An IList over rows copied out of a result set; column names ignore case. */
public class RowList implements IList {

	private final String name;
	private final List<Map<String, String>> rows;
	private int current = 1;

	public RowList(String name, List<Map<String, String>> rows) {
		this.name = name;
		this.rows = rows;
	}

	/** Copies at most limit rows (all when limit is negative). */
	public static RowList of(String name, ResultSet rs, int limit) throws SQLException {
		ResultSetMetaData md = rs.getMetaData();
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		while ((limit < 0 || rows.size() < limit) && rs.next()) {
			Map<String, String> row = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
			for (int i = 1; i <= md.getColumnCount(); i++) {
				row.put(md.getColumnLabel(i), rs.getString(i));
			}
			rows.add(row);
		}
		return new RowList(name, rows);
	}

	public String getName() {
		return name;
	}

	public boolean hasData() {
		return !rows.isEmpty();
	}

	public int numRows() {
		return rows.size();
	}

	public boolean moveTo(int row) {
		if (row < 1 || row > rows.size()) {
			return false;
		}
		current = row;
		return true;
	}

	public boolean moveToRow(int how, int row) {
		if (how != 3) {
			throw new UnsupportedOperationException("moveToRow " + how);
		}
		return moveTo(row);
	}

	public String getValue(String column) throws NoSuchFieldException {
		if (current > rows.size() || !rows.get(current - 1).containsKey(column)) {
			throw new NoSuchFieldException(column);
		}
		return rows.get(current - 1).get(column);
	}
}
