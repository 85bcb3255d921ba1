// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.openmarket.xcelerate.interfaces;

/** A user's roles in one site. */
public interface IRoleList {

	/** The role names; empty, never null. */
	String[] getRoles();
}
