// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.openmarket.xcelerate.interfaces;

import com.openmarket.basic.interfaces.AssetException;

/** Reads users through the host's older interfaces. */
public interface IUserManager {

	/** The user of that id, or null. */
	IUser getUser(String id) throws AssetException;

	/** The user of that name, or null. */
	IUser getUserFromName(String name) throws AssetException;

	boolean doesUserHaveRole(String userId, String role, String siteId) throws AssetException;
}
