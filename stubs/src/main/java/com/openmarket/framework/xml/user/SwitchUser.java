// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.openmarket.framework.xml.user;

import COM.FutureTense.Access.AccessEngineWrapper;
import COM.FutureTense.Access.Rows;
import COM.FutureTense.Interfaces.FTValList;
import COM.FutureTense.Interfaces.ICS;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.List;

/**
 * Makes an ICS act as another user (args username and password) from startTag until endTag. When the
 * password is the user's stored one, startTag logs the user in (its last login in SystemUsers becomes now)
 * and sets the session variables username and currentUser to it; endTag puts back the ones before. A
 * wrong password leaves the ICS as it was.
 */
public class SwitchUser {

	private String[] before;

	public void startTag(ICS ics, FTValList args) {
		String username = args.getValString("username");
		if (!new AccessEngineWrapper(ics).checkPasswordForUser(username, args.getValString("password"))) {
			return;
		}
		try {
			List<String[]> user = Rows.select("select id, username from SystemUsers where username = ?",
					Arrays.asList(username));
			Rows.write("update SystemUsers set lastlogin = current_timestamp where username = ?", username);
			before = new String[] { ics.GetSSVar("username"), ics.GetSSVar("currentUser") };
			ics.SetSSVar("username", user.get(0)[1]);
			ics.SetSSVar("currentUser", user.get(0)[0]);
		} catch (SQLException e) {
			throw new IllegalStateException("Cannot log in " + username + ": " + e.getMessage(), e);
		}
	}

	public void endTag(ICS ics, FTValList args) {
		if (before != null) {
			ics.SetSSVar("username", before[0]);
			ics.SetSSVar("currentUser", before[1]);
			before = null;
		}
	}
}
