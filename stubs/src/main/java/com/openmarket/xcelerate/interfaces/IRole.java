// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.openmarket.xcelerate.interfaces;

/** A role as the host's older interfaces see it. */
public interface IRole {

	String getName();

	String getDescription();

	void setDescription(String description);
}
