// Stand-in for the host content server's API: a small working replacement, not the host itself.
package COM.FutureTense.Access;

import COM.FutureTense.Interfaces.ICS;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.List;

/** The host's access engine as one ICS sees it: checks of user passwords against the store (SystemUsers). */
public class AccessEngineWrapper {

	public AccessEngineWrapper(ICS ics) {
	}

	/** True when the password is the user's stored one. */
	public boolean checkPasswordForUser(String user, String password) {
		try {
			List<String[]> rows = Rows.select("select password from SystemUsers where username = ?", Arrays.asList(user));
			return password != null && !rows.isEmpty() && password.equals(rows.get(0)[0]);
		} catch (SQLException e) {
			throw new IllegalStateException("Cannot read the users: " + e.getMessage(), e);
		}
	}
}
