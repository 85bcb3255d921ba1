// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.openmarket.xcelerate.interfaces;

import COM.FutureTense.Interfaces.ICS;

/** Makes the event manager of an ICS. */
public final class EventManagerFactory {

	private EventManagerFactory() {
	}

	public static IEventManager make(ICS ics) {
		return new EventManagerImpl(ics);
	}
}
