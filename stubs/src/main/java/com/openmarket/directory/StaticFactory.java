// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.openmarket.directory;

import COM.FutureTense.Access.Rows;
import COM.FutureTense.Interfaces.ICS;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/** Hands out the user directory, which reads the users in the store (table SystemUsers). */
public final class StaticFactory {

	private StaticFactory() {
	}

	public static IUserDir newUserDir(ICS ics) {
		return new IUserDir() {
			public Collection<?> listUsers(ICS caller) throws DirectoryException {
				List<String> ids = new ArrayList<String>();
				try {
					for (String[] row : Rows.select("select id from SystemUsers order by id", Collections.emptyList())) {
						ids.add(row[0]);
					}
				} catch (SQLException e) {
					throw new DirectoryException("Cannot list the users: " + e.getMessage(), e);
				}
				return ids;
			}
		};
	}
}
