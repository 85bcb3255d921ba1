// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.openmarket.xcelerate.interfaces;

import com.openmarket.basic.interfaces.AssetException;

import java.util.Map;

/** A handler of host events; the host makes it with an ICS constructor. */
public interface INotifiable {

	/** Registers this handler for its events. */
	void register() throws AssetException;

	/** Removes this handler from its events. */
	void deregister() throws AssetException;

	/** Handles the event; the arguments name what it is about (for a site event, "pubname"). */
	IRollbackObject notify(String eventName, Map arguments) throws AssetException;
}
