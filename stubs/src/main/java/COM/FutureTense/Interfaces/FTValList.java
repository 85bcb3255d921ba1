// Stand-in for the host content server's API: a small working replacement, not the host itself.
package COM.FutureTense.Interfaces;

import java.util.Hashtable;

/** Named string values handed to host commands. */
public class FTValList extends Hashtable<String, String> {

	private static final long serialVersionUID = 1L;

	public void setValString(String name, String value) {
		put(name, value);
	}

	public String getValString(String name) {
		return get(name);
	}
}
