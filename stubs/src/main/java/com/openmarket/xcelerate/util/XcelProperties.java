// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.openmarket.xcelerate.util;

import COM.FutureTense.Interfaces.ICS;

/**
 * The host's configuration properties. The host keeps some of them (such as xcelerate.batchpass)
 * encrypted; the stand-in keeps them as plain text in host.properties, so decrypt hands its value back
 * unchanged.
 */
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

	/** The value as it is: the stand-in stores no encrypted property. */
	public static String decrypt(String value) {
		return value;
	}
}
