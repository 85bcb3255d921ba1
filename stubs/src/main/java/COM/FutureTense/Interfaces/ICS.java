// Stand-in for the host content server's API: a small working replacement, not the host itself.
package COM.FutureTense.Interfaces;

import com.ralbevex.cs.core.db.PreparedStmt;
import com.ralbevex.cs.core.db.StatementParam;

/** One request's view of the host: its variables, lists and output, over the shared store. */
public interface ICS {

	String GetVar(String name);

	void SetVar(String name, String value);

	String GetSSVar(String name);

	void SetSSVar(String name, String value);

	boolean RegisterList(String name, IList list);

	IList SQL(String tables, String sql, String listName, int limit, boolean handleCache, boolean flush,
			StringBuffer errors);

	IList SQL(PreparedStmt stmt, StatementParam param, boolean cache);

	long genID(boolean cluster);

	boolean CatalogManager(FTValList args);

	int GetCatalogType(String table);

	boolean FlushCatalog(String table);

	void ClearErrno();

	int GetErrno();

	String GetProperty(String name, String file, boolean cache);

	void StreamText(String text);

	void StreamHeader(String name, String value);

	void DisableFragmentCache();
}
