// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.cs.core.mobility.device;

/** A device recognised from a request's user agent. */
public interface Device {

	String getId();

	String getUserAgent();

	String getCapability(String name);

	DeviceCapabilities getDeviceCapabilities();

	DeviceGroup getDeviceGroup();
}
