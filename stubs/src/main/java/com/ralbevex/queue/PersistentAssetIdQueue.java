// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.queue;

import COM.FutureTense.Interfaces.ICS;

import com.ralbevex.cs.core.queue.QueueException;

/** A stored queue of the ids of changed assets of one asset type. */
public class PersistentAssetIdQueue implements AssetQueue {

	private final String name;

	private final String assetType;

	/** A fourth setting; the callers pass it empty. */
	private final String extra;

	/** The queue of an asset type, named after the type. */
	public PersistentAssetIdQueue(ICS ics, String assetType) {
		this(ics, assetType, assetType, "");
	}

	public PersistentAssetIdQueue(ICS ics, String name, String assetType, String extra) {
		this.name = name;
		this.assetType = assetType;
		this.extra = extra;
	}

	public String getName() {
		return name;
	}

	/** Creates the queue's storage: its row in AssetIdQueue, not yet registered. */
	public void install(ICS ics) throws QueueException {
		PersistentAssetQueueRegistry.write("merge into AssetIdQueue (name, assettype) key (name) values (?, ?)", name,
				assetType);
	}

	/** Drops the queue's storage. */
	public void deinstall(ICS ics) throws QueueException {
		PersistentAssetQueueRegistry.write("delete from AssetIdQueue where name = ?", name);
	}
}
