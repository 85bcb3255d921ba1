// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.openmarket.xcelerate.interfaces;

import COM.FutureTense.Interfaces.ICS;

/** Makes the older user manager of an ICS. */
public final class UserManagerFactory {

	private UserManagerFactory() {
	}

	public static IUserManager make(ICS ics) {
		return new UserManagerImpl(ics);
	}
}
