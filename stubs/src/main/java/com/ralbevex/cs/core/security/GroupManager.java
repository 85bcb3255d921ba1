// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.cs.core.security;

import java.util.List;

/** Reads the groups. */
public interface GroupManager {

	/** Every group, by name. */
	List<Group> list() throws SecurityException;

	/** The named groups that exist, in the order asked; unknown names are left out. */
	List<Group> getGroups(List<String> names) throws SecurityException;
}
