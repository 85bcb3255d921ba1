// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.cs.core.security;

import java.util.List;

/** Reads which groups users belong to. */
public interface UserGroupManager {

	/** The groups of the user, by name; empty for an unknown user. */
	List<String> getUserGroups(String username) throws SecurityException;
}
