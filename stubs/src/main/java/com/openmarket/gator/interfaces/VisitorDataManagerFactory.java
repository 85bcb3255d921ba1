// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.openmarket.gator.interfaces;

import COM.FutureTense.Interfaces.ICS;

/** Makes the visitor data manager of an ICS. */
public final class VisitorDataManagerFactory {

	private VisitorDataManagerFactory() {
	}

	public static IVisitorDataManager getVDM(ICS ics) {
		return new VisitorDataManagerImpl(ics);
	}
}
