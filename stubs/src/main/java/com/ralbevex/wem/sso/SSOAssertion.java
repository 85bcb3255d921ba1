// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.wem.sso;

/** A signed-in principal's assertion. */
public interface SSOAssertion {

	SSOPrincipal getPrincipal();
}
