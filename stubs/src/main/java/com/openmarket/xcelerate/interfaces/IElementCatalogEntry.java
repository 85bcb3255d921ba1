// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.openmarket.xcelerate.interfaces;

/** One element of the element catalog. */
public interface IElementCatalogEntry {

	/** The element's code. */
	String getUrlFileData();
}
