// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.system;

/** A session on the host, handing out its managers by interface name. */
public interface Session {

	/**
	 * The manager for the interface of that (fully qualified) name, bound to the session's ICS; an
	 * unknown name is an IllegalArgumentException.
	 */
	Object getManager(String name);
}
