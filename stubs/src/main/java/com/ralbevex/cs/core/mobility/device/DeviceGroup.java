// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.cs.core.mobility.device;

/** A group of devices served alike. */
public interface DeviceGroup {

	String getName();

	/** The group's priority (the name is spelled as callers spell it). */
	int getPriorty();

	String getSuffix();
}
