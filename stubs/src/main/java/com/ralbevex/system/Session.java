// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.system;

/** A session on the host, handing out its managers by interface name. */
public interface Session {

	Object getManager(String name);
}
