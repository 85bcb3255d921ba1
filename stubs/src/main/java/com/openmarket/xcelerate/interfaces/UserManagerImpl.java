// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.openmarket.xcelerate.interfaces;

import COM.FutureTense.Interfaces.ICS;

import com.openmarket.basic.interfaces.AssetException;

/** The older user manager of one ICS. */
public class UserManagerImpl implements IUserManager {

	private final ICS ics;

	public UserManagerImpl(ICS ics) {
		this.ics = ics;
	}

	public IUser getUser(String id) throws AssetException {
		throw new UnsupportedOperationException("getUser");
	}

	public IUser getUserFromName(String name) throws AssetException {
		throw new UnsupportedOperationException("getUserFromName");
	}

	public boolean doesUserHaveRole(String userId, String role, String siteId) throws AssetException {
		throw new UnsupportedOperationException("doesUserHaveRole");
	}
}
