// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.cs.core.security;

import java.util.List;

/** Answers privilege checks from the grants held by groups. */
public interface SecurityManager {

	/** True when one of the groups is granted the action on the object. */
	boolean anyGroupHasPrivilege(List<String> groups, ActionEnum action, CSObject object) throws SecurityException;
}
