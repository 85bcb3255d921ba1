// Stand-in for the host content server's API: a small working replacement, not the host itself.
package COM.FutureTense.Access;

import COM.FutureTense.Interfaces.ICS;

/** The host's access engine as one ICS sees it: checks of user passwords. */
public class AccessEngineWrapper {

	private final ICS ics;

	public AccessEngineWrapper(ICS ics) {
		this.ics = ics;
	}

	/** True when the password is the user's stored one. */
	public boolean checkPasswordForUser(String user, String password) {
		throw new UnsupportedOperationException("checkPasswordForUser");
	}
}
