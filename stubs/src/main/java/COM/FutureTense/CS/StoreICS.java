// Stand-in for the host content server's API: a small working replacement, not the host itself.
package COM.FutureTense.CS;

import COM.FutureTense.Interfaces.FTValList;
import COM.FutureTense.Interfaces.ICS;
import COM.FutureTense.Interfaces.IList;

import com.ralbevex.cs.core.db.PreparedStmt;
import com.ralbevex.cs.core.db.StatementParam;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * An ICS holding its own variables, session variables, lists and output; its SQL runs in the shared
 * store. As the host does, SQL errors come back as a null list and an error number: -100 for a failed
 * statement, -101 for a query without rows.
 */
public class StoreICS implements ICS {

	public static final int ERR_SQL = -100;
	public static final int ERR_NO_ROWS = -101;

	private static Properties properties;

	private final Map<String, String> vars = new HashMap<String, String>();
	private final Map<String, String> ssvars = new HashMap<String, String>();
	private final Map<String, IList> lists = new HashMap<String, IList>();
	private final Map<String, String> headers = new LinkedHashMap<String, String>();
	private final StringBuilder output = new StringBuilder();
	private boolean fragmentCache = true;
	private int errno;

	public String GetVar(String name) {
		return vars.get(name);
	}

	public void SetVar(String name, String value) {
		vars.put(name, value);
	}

	public String GetSSVar(String name) {
		return ssvars.get(name);
	}

	public void SetSSVar(String name, String value) {
		ssvars.put(name, value);
	}

	public boolean RegisterList(String name, IList list) {
		if (list == null) {
			lists.remove(name);
		} else {
			lists.put(name, list);
		}
		return true;
	}

	public IList SQL(String tables, String sql, String listName, int limit, boolean handleCache, boolean flush,
			StringBuffer errors) {
		errno = 0;
		Connection c = null;
		try {
			c = Store.open();
			try (Statement s = c.createStatement()) {
				if (!s.execute(sql)) {
					return null;
				}
				return result(listName, s.getResultSet(), limit);
			}
		} catch (SQLException e) {
			return failed(e, errors);
		} finally {
			release(c);
		}
	}

	public IList SQL(PreparedStmt stmt, StatementParam param, boolean cache) {
		errno = 0;
		Connection c = null;
		try {
			c = Store.open();
			try (PreparedStatement s = c.prepareStatement(stmt.getSql())) {
				List<Object> values = param.getValues();
				for (int i = 0; i < values.size(); i++) {
					s.setObject(i + 1, values.get(i));
				}
				if (!s.execute()) {
					return null;
				}
				return result(null, s.getResultSet(), -1);
			}
		} catch (SQLException e) {
			return failed(e, null);
		} finally {
			release(c);
		}
	}

	private IList result(String listName, ResultSet rs, int limit) throws SQLException {
		RowList list = RowList.of(listName, rs, limit);
		if (!list.hasData()) {
			errno = ERR_NO_ROWS;
		}
		if (listName != null) {
			lists.put(listName, list);
		}
		return list;
	}

	private IList failed(SQLException e, StringBuffer errors) {
		errno = ERR_SQL;
		if (errors != null) {
			errors.append(e.getMessage());
		}
		return null;
	}

	private static void release(Connection c) {
		try {
			Store.release(c);
		} catch (SQLException e) {
			// the pool drops a broken connection
		}
	}

	public long genID(boolean cluster) {
		Connection c = null;
		try {
			c = Store.open();
			try (Statement s = c.createStatement();
					ResultSet rs = s.executeQuery("select next value for host_ids")) {
				rs.next();
				return rs.getLong(1);
			}
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		} finally {
			release(c);
		}
	}

	/** Runs ftcmd createtable: an id column first, then colnameN/colvalueN, registered in SystemInfo. */
	public boolean CatalogManager(FTValList args) {
		errno = 0;
		if (!"createtable".equals(args.getValString("ftcmd"))) {
			errno = ERR_SQL;
			return false;
		}
		String table = args.getValString("tablename");
		StringBuilder ddl = new StringBuilder("create table ").append(table).append(" (id BIGINT PRIMARY KEY");
		for (int i = 0; args.getValString("colname" + i) != null; i++) {
			ddl.append(", ").append(args.getValString("colname" + i)).append(' ')
					.append(args.getValString("colvalue" + i));
		}
		ddl.append(')');
		Connection c = null;
		try {
			c = Store.open();
			try (Statement s = c.createStatement();
					PreparedStatement reg = c.prepareStatement("insert into SystemInfo (tblname, systable) values (?, ?)")) {
				s.execute(ddl.toString());
				reg.setString(1, table);
				reg.setString(2, args.getValString("systable"));
				reg.executeUpdate();
			}
			return true;
		} catch (SQLException e) {
			errno = ERR_SQL;
			return false;
		} finally {
			release(c);
		}
	}

	/** -1 for a table the catalog does not hold, else 0. */
	public int GetCatalogType(String table) {
		Connection c = null;
		try {
			c = Store.open();
			try (PreparedStatement s = c.prepareStatement("select tblname from SystemInfo where tblname = ?")) {
				s.setString(1, table);
				try (ResultSet rs = s.executeQuery()) {
					return rs.next() ? 0 : -1;
				}
			}
		} catch (SQLException e) {
			return -1;
		} finally {
			release(c);
		}
	}

	/** The store keeps no result cache, so there is nothing to flush. */
	public boolean FlushCatalog(String table) {
		return true;
	}

	public void ClearErrno() {
		errno = 0;
	}

	public int GetErrno() {
		return errno;
	}

	/** Every property file of the host is read from the one host.properties. */
	public String GetProperty(String name, String file, boolean cache) {
		synchronized (StoreICS.class) {
			if (properties == null) {
				Properties p = new Properties();
				try (InputStream in = StoreICS.class.getResourceAsStream("/host.properties")) {
					p.load(in);
				} catch (IOException e) {
					throw new IllegalStateException(e);
				}
				properties = p;
			}
		}
		return properties.getProperty(name);
	}

	public void StreamText(String text) {
		output.append(text);
	}

	public void StreamHeader(String name, String value) {
		headers.put(name, value);
	}

	public void DisableFragmentCache() {
		fragmentCache = false;
	}

	/** The text streamed so far, for the caller of an element. */
	public String getStreamedText() {
		return output.toString();
	}

	/** The headers streamed so far, in order. */
	public Map<String, String> getStreamedHeaders() {
		return headers;
	}

	/** False once the element has disabled the fragment cache. */
	public boolean isFragmentCacheEnabled() {
		return fragmentCache;
	}
}
