// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.openmarket.xcelerate.interfaces;

import COM.FutureTense.Interfaces.ICS;

import com.openmarket.basic.interfaces.AssetException;

/** The event manager of one ICS. */
public class EventManagerImpl implements IEventManager {

	private final ICS ics;

	public EventManagerImpl(ICS ics) {
		this.ics = ics;
	}

	public void registerHandler(String eventName, String className) throws AssetException {
		throw new UnsupportedOperationException("registerHandler");
	}

	public void removeHandler(String eventName, String className) throws AssetException {
		throw new UnsupportedOperationException("removeHandler");
	}
}
