// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.queue;

import java.util.Collections;
import java.util.List;

/** Finds the queues that take the changes of an asset type for an index source. */
public class AssetTypeBasedQueueLocator {

	public AssetTypeBasedQueueLocator() {
	}

	/** The queues of a source for an asset type and an action ("Update" or "Delete"): one, for all three. */
	public List<AssetQueue> locateQueuesFor(String source, String assetType, String action) {
		return Collections.<AssetQueue>singletonList(new TypeQueue(source, assetType, action));
	}

	/** The queue of one asset type's changes (of one action) for one index source. */
	public static class TypeQueue implements AssetQueue {

		private final String source;

		private final String assetType;

		private final String action;

		TypeQueue(String source, String assetType, String action) {
			this.source = source;
			this.assetType = assetType;
			this.action = action;
		}

		public String getName() {
			return source + "/" + assetType + "/" + action;
		}

		public String getSource() {
			return source;
		}

		public String getAssetType() {
			return assetType;
		}

		public String getAction() {
			return action;
		}
	}
}
