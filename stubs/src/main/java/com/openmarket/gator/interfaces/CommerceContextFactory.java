// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.openmarket.gator.interfaces;

import COM.FutureTense.Interfaces.ICS;

/** Makes the personalisation context of an ICS. */
public final class CommerceContextFactory {

	private CommerceContextFactory() {
	}

	public static ICommerceContext getCommerceContext(ICS ics) {
		return new CommerceContextImpl(ics);
	}
}
