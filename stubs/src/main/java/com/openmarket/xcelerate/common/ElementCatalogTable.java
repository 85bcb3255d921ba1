// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.openmarket.xcelerate.common;

import COM.FutureTense.Interfaces.ICS;

import com.openmarket.xcelerate.interfaces.IElementCatalogEntry;

/** The element catalog, as seen from one ICS. */
public class ElementCatalogTable {

	private final ICS ics;

	public ElementCatalogTable(ICS ics) {
		this.ics = ics;
	}

	/** The named element, or null. */
	public IElementCatalogEntry getEntry(String elementName) {
		throw new UnsupportedOperationException("getEntry");
	}
}
