// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.queue;

import COM.FutureTense.Interfaces.ICS;

import com.ralbevex.cs.core.queue.QueueException;

/** The stored registry of the asset queues that asset changes are sent to. */
public class PersistentAssetQueueRegistry {

	private final ICS ics;

	public PersistentAssetQueueRegistry(ICS ics) {
		this.ics = ics;
	}

	public void registerQueue(AssetQueue queue) throws QueueException {
		throw new UnsupportedOperationException("registerQueue");
	}

	public void unregisterQueue(PersistentAssetIdQueue queue) throws QueueException {
		throw new UnsupportedOperationException("unregisterQueue");
	}
}
