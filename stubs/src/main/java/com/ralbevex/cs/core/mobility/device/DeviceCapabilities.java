// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.cs.core.mobility.device;

import java.util.Map;

/** The capabilities of a device, by name. */
public interface DeviceCapabilities {

	Map<String, String> getCapabilities();
}
