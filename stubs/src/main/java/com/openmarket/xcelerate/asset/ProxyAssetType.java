// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.openmarket.xcelerate.asset;

import COM.FutureTense.Interfaces.ICS;

import com.ralbevex.assetapi.common.AssetAccessException;
import com.ralbevex.assetapi.def.AssetTypeStore;

import java.util.Vector;

/**
 * The logic of proxy asset types: types whose assets stand for content kept elsewhere, each known by its
 * external id.
 */
public class ProxyAssetType {

	/** The placeholder for the type's name in the default descriptor (safe to use as a regular expression). */
	public static final String assetTypeString = "@ASSETTYPE@";

	/** The placeholder for the type's description in the default descriptor (safe to use as a regular expression). */
	public static final String descriptionString = "@DESCRIPTION@";

	/** The descriptor of a proxy type, with the two placeholders (the format of AssetTypeStore). */
	public static final String defaultDescriptor = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
			+ "<assettype name=\"" + assetTypeString + "\" description=\"" + descriptionString + "\">\n"
			+ "  <attribute name=\"externalid\" description=\"The id of the content where it is kept\" type=\"STRING\""
			+ " valuecount=\"SINGLE\" size=\"255\" mandatory=\"false\" metadata=\"false\"/>\n"
			+ "</assettype>\n";

	/**
	 * Installs the saved proxy type from the descriptor of its registration (URLDESCRIPTOR): its attributes
	 * and table. The type must be saved first; a failure removes it and is an IllegalStateException.
	 */
	public static void Install(ICS ics, Vector<?> results, String rootPath, String prefix, boolean overwrite,
			String assetType) {
		AssetType type = AssetType.Load(ics, assetType);
		if (type == null) {
			throw new IllegalStateException("The proxy type " + assetType + " is not saved");
		}
		try {
			AssetTypeStore.install(ics, assetType, type.Get(AssetType.URLDESCRIPTOR));
		} catch (AssetAccessException e) {
			throw new IllegalStateException(e.getMessage(), e);
		}
	}
}
