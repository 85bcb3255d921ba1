// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.openmarket.xcelerate.asset;

import COM.FutureTense.Interfaces.ICS;

import java.util.Vector;

/** The logic of proxy asset types: types whose assets stand for content kept elsewhere. */
public class ProxyAssetType {

	/** The placeholder for the type's name in the default descriptor (safe to use as a regular expression). */
	public static final String assetTypeString = "@ASSETTYPE@";

	/** The placeholder for the type's description in the default descriptor (safe to use as a regular expression). */
	public static final String descriptionString = "@DESCRIPTION@";

	/** The descriptor of a proxy type, with the two placeholders. */
	public static final String defaultDescriptor = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
			+ "<proxyassettype name=\"" + assetTypeString + "\" description=\"" + descriptionString + "\"/>\n";

	/** Installs the proxy type's host side (its tables and elements) for the named type. */
	public static void Install(ICS ics, Vector<?> results, String rootPath, String prefix, boolean overwrite,
			String assetType) {
		throw new UnsupportedOperationException("Install");
	}
}
