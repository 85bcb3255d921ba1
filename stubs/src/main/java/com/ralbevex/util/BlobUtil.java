// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.util;

import COM.FutureTense.Interfaces.ICS;

import com.ralbevex.assetapi.data.AssetId;
import com.ralbevex.assetapi.data.BlobObject;
import com.ralbevex.assetapi.def.AttributeDef;

/** Helpers for asset blobs. */
public final class BlobUtil {

	private BlobUtil() {
	}

	/** The context-relative URL ("/...?...") that serves a stored blob of an asset attribute. */
	public static String getBlobUrl(ICS ics, BlobObject blob, AttributeDef attribute, AssetId assetId) {
		return "/BlobServer?blobtable=" + assetId.getType() + "&blobkey=id&blobwhere=" + assetId.getId() + "&blobcol="
				+ attribute.getName() + "&blobfile=" + blob.getFilename();
	}
}
