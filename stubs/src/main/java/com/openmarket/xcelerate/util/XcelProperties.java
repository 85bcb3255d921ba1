// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.openmarket.xcelerate.util;

import COM.FutureTense.Interfaces.ICS;

/** The host's configuration properties. */
public final class XcelProperties {

	private XcelProperties() {
	}

	/** The property's value; a property the host does not set is an error. */
	public static String getRequiredProperty(ICS ics, String name) {
		String value = ics.GetProperty(name, "futuretense_xcel.ini", true);
		if (value == null) {
			throw new IllegalArgumentException("Required property " + name + " is not set");
		}
		return value;
	}

	public static String decrypt(String value) {
		throw new UnsupportedOperationException("decrypt");
	}
}
