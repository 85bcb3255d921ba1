// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.queue;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import COM.FutureTense.Access.Rows;

import com.ralbevex.assetapi.data.AssetId;

/** Finds the asset id queues that an asset's changes go to: the registered queues of its type. */
public class AssetIdBasedQueueLocator {

	public AssetIdBasedQueueLocator() {
	}

	public List<PersistentAssetIdQueue> locateQueuesFor(AssetId id) {
		List<PersistentAssetIdQueue> queues = new ArrayList<PersistentAssetIdQueue>();
		try {
			for (String[] r : Rows.select("select name, assettype from AssetIdQueue where assettype = ? and registered"
					+ " order by name", Collections.singletonList(id.getType()))) {
				queues.add(new PersistentAssetIdQueue(null, r[0], r[1], ""));
			}
		} catch (SQLException e) {
			throw new IllegalStateException("Cannot read the queues: " + e.getMessage(), e);
		}
		return queues;
	}
}
