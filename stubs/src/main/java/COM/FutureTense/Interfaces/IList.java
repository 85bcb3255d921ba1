// Stand-in for the host content server's API: a small working replacement, not the host itself.
package COM.FutureTense.Interfaces;

/** Rows of a query, numbered from 1; the cursor starts on the first row. */
public interface IList {

	String getName();

	boolean hasData();

	int numRows();

	boolean moveTo(int row);

	String getValue(String column) throws NoSuchFieldException;
}
