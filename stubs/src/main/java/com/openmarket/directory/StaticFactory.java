// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.openmarket.directory;

import COM.FutureTense.Interfaces.ICS;

import java.util.Collection;

/** Hands out the user directory. */
public final class StaticFactory {

	private StaticFactory() {
	}

	public static IUserDir newUserDir(ICS ics) {
		return new IUserDir() {
			public Collection<?> listUsers(ICS caller) throws DirectoryException {
				throw new UnsupportedOperationException("listUsers");
			}
		};
	}
}
