// Stand-in for the host content server's API: a small working replacement, not the host itself.
package COM.FutureTense.Interfaces;

/** Rows of a query, numbered from 1; the cursor starts on the first row. */
public interface IList {

	String getName();

	boolean hasData();

	int numRows();

	boolean moveTo(int row);

	/** Moves to a row; how is 3 for an absolute row number, the only way the code moves. */
	boolean moveToRow(int how, int row);

	String getValue(String column) throws NoSuchFieldException;
}
