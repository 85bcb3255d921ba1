// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.openmarket.directory;

import COM.FutureTense.Interfaces.ICS;

import java.util.Collection;

/** The directory of users. */
public interface IUserDir {

	/** The ids (strings) of every user. */
	Collection<?> listUsers(ICS ics) throws DirectoryException;
}
