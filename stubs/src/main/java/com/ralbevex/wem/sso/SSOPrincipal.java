// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.wem.sso;

/** The signed-in principal and its attributes. */
public interface SSOPrincipal {

	Object getAttribute(String name);
}
