// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.openmarket.xcelerate.interfaces;

/** A user as the host's older interfaces see it. */
public interface IUser {

	String getID();

	String getDisplayableUserName();

	ISiteList getSites();

	/** The user's roles in the site of that id. */
	IRoleList getSiteRoles(String siteId);
}
