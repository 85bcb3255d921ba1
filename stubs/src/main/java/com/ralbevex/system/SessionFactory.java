// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.system;

import COM.FutureTense.Interfaces.ICS;

/** Makes sessions bound to an ICS. */
public final class SessionFactory {

	private SessionFactory() {
	}

	public static Session getSession(final ICS ics) {
		return new Session() {
			public Object getManager(String name) {
				throw new UnsupportedOperationException("getManager " + name);
			}
		};
	}
}
