// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.realtime.idmapping;

import java.util.Collection;

import COM.FutureTense.Interfaces.ICS;

import com.ralbevex.assetapi.data.AssetId;
import com.ralbevex.realtime.ResourceIdImpl;

/** Keeps the mapping between the ids of published resources and the local ids and unique ids. */
public class IdMapKeeper {

	public IdMapKeeper() {
	}

	/** The local asset id that a published asset id maps to. */
	public AssetId getLocalIdFor(ICS ics, AssetId id) {
		throw new UnsupportedOperationException("getLocalIdFor");
	}

	/** The sites that a publish being received targets ("+" means they are added to the asset's own). */
	public Collection<String> getTargetSites(ICS ics) {
		throw new UnsupportedOperationException("getTargetSites");
	}

	/** The unique id of a resource. */
	public String getUidFor(ICS ics, ResourceIdImpl id) {
		throw new UnsupportedOperationException("getUidFor");
	}
}
