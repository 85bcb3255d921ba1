// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.wem.sso;

/** Entry to single sign-on. There is no sign-on server here: no session ever carries an assertion. */
public final class SSO {

	private SSO() {
	}

	public static SSOSession getSSOSession() throws SSOException {
		return new SSOSession();
	}
}
