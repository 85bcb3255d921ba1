// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.wem.sso;

/** A failure of the single sign-on service. */
public class SSOException extends Exception {

	private static final long serialVersionUID = 1L;

	public SSOException(String message) {
		super(message);
	}
}
