// Stand-in for the host content server's API: a small working replacement, not the host itself.
package COM.FutureTense.CS;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

import org.h2.jdbcx.JdbcConnectionPool;
import org.h2.tools.RunScript;

/**
 * The one store of the stand-in host: an in-memory H2 database per JVM, created on first use from
 * host.sql. A transaction block binds its connection to the thread, and every statement run on that
 * thread meanwhile uses it.
 */
public final class Store {

	private static JdbcConnectionPool pool;
	private static final ThreadLocal<Connection> bound = new ThreadLocal<Connection>();

	private Store() {
	}

	private static synchronized JdbcConnectionPool pool() {
		if (pool == null) {
			JdbcConnectionPool p = JdbcConnectionPool.create(
					"jdbc:h2:mem:host;DB_CLOSE_DELAY=-1;IGNORECASE=TRUE", "sa", "");
			try (Connection c = p.getConnection();
					Reader script = new InputStreamReader(Store.class.getResourceAsStream("/host.sql"),
							StandardCharsets.UTF_8)) {
				RunScript.execute(c, script);
			} catch (Exception e) {
				throw new IllegalStateException("Cannot create the host store", e);
			}
			pool = p;
		}
		return pool;
	}

	/** The thread's transaction connection, or a new one; hand it back with release. */
	public static Connection open() throws SQLException {
		Connection c = bound.get();
		return c != null ? c : pool().getConnection();
	}

	/** Closes a connection that open gave out, unless a transaction block holds it. */
	public static void release(Connection c) throws SQLException {
		if (c != null && c != bound.get()) {
			c.close();
		}
	}

	public static void bind(Connection c) {
		if (c == null) {
			bound.remove();
		} else {
			bound.set(c);
		}
	}

	public static Connection bound() {
		return bound.get();
	}

	/** Runs a statement that returns nothing. */
	public static void execute(String sql) throws SQLException {
		Connection c = open();
		try (Statement s = c.createStatement()) {
			s.execute(sql);
		} finally {
			release(c);
		}
	}
}
