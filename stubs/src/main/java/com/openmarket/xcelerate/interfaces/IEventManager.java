// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.openmarket.xcelerate.interfaces;

import com.openmarket.basic.interfaces.AssetException;

/** Keeps which handler classes are called for which host events. */
public interface IEventManager {

	void registerHandler(String eventName, String className) throws AssetException;

	void removeHandler(String eventName, String className) throws AssetException;
}
