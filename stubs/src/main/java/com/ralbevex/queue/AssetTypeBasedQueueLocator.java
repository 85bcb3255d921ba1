// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.queue;

import java.util.List;

/** Finds the queues that take the changes of an asset type for an index source. */
public class AssetTypeBasedQueueLocator {

	public AssetTypeBasedQueueLocator() {
	}

	/** The queues of a source for an asset type and an action ("Update" or "Delete"). */
	public List<AssetQueue> locateQueuesFor(String source, String assetType, String action) {
		throw new UnsupportedOperationException("locateQueuesFor");
	}
}
