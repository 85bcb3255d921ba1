// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.wem.sso;

/** A sign-on session; without a sign-on server it holds no assertion. */
public class SSOSession {

	public SSOAssertion getAssertion() throws SSOException {
		return null;
	}
}
