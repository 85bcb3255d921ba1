// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.cs.core.security;

/** A group of users, the holder of grants. */
public interface Group {

	String getName();

	String getDescription();
}
