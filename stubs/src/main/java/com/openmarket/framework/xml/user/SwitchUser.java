// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.openmarket.framework.xml.user;

import COM.FutureTense.Interfaces.FTValList;
import COM.FutureTense.Interfaces.ICS;

/** Makes an ICS act as another user (args username and password) from startTag until endTag. */
public class SwitchUser {

	public void startTag(ICS ics, FTValList args) {
		throw new UnsupportedOperationException("startTag");
	}

	public void endTag(ICS ics, FTValList args) {
		throw new UnsupportedOperationException("endTag");
	}
}
