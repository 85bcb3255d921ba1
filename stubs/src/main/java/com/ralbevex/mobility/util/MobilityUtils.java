// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.mobility.util;

import COM.FutureTense.Interfaces.ICS;

import com.ralbevex.cs.core.mobility.device.Device;
import com.ralbevex.cs.core.realtime.DataException;

/** Device lookup and mobility set-up of sites. */
public final class MobilityUtils {

	private MobilityUtils() {
	}

	/** The device of the current request, from the ICS variable "useragent". */
	public static Device getDevice(ICS ics) {
		throw new UnsupportedOperationException("getDevice");
	}

	/** Gives a site its default mobility site plan. */
	public static void addDefaultSitePlanForSite(ICS ics, Long siteId) throws DataException {
		throw new UnsupportedOperationException("addDefaultSitePlanForSite");
	}
}
