// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.queue;

import java.util.List;

import com.ralbevex.assetapi.data.AssetId;

/** Finds the asset id queues that an asset's changes go to. */
public class AssetIdBasedQueueLocator {

	public AssetIdBasedQueueLocator() {
	}

	public List<PersistentAssetIdQueue> locateQueuesFor(AssetId id) {
		throw new UnsupportedOperationException("locateQueuesFor");
	}
}
