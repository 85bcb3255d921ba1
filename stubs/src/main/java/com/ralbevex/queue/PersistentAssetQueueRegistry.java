// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.queue;

import java.sql.SQLException;

import COM.FutureTense.Access.Rows;
import COM.FutureTense.Interfaces.ICS;

import com.ralbevex.cs.core.queue.QueueException;
import com.ralbevex.search.engine.LuceneSearchEngine;

/**
 * The stored registry of the asset queues that asset changes are sent to. An asset id queue is marked
 * registered in AssetIdQueue; a queue of a type's changes for an index source is worked off at once: "Update"
 * indexes the type's assets in the source, "Delete" takes them out of it.
 */
public class PersistentAssetQueueRegistry {

	private final ICS ics;

	public PersistentAssetQueueRegistry(ICS ics) {
		this.ics = ics;
	}

	public void registerQueue(AssetQueue queue) throws QueueException {
		if (queue instanceof PersistentAssetIdQueue) {
			if (write("update AssetIdQueue set registered = TRUE where name = ?", queue.getName()) == 0) {
				throw new QueueException("Queue " + queue.getName() + " is not installed");
			}
			return;
		}
		AssetTypeBasedQueueLocator.TypeQueue q = (AssetTypeBasedQueueLocator.TypeQueue) queue;
		try {
			if ("Delete".equals(q.getAction())) {
				LuceneSearchEngine.removeType(q.getSource(), q.getAssetType());
			} else {
				LuceneSearchEngine.reindex(ics, q.getSource(), q.getAssetType());
			}
		} catch (Exception e) {
			throw new QueueException("Cannot work off queue " + q.getName() + ": " + e.getMessage(), e);
		}
	}

	public void unregisterQueue(PersistentAssetIdQueue queue) throws QueueException {
		write("update AssetIdQueue set registered = FALSE where name = ?", queue.getName());
	}

	static int write(String sql, Object... params) throws QueueException {
		try {
			return Rows.write(sql, params);
		} catch (SQLException e) {
			throw new QueueException("Cannot write the queues: " + e.getMessage(), e);
		}
	}
}
