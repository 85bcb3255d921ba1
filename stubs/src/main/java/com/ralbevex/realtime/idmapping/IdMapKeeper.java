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

	/** The local asset id that a published asset id maps to: outside publishing, the id itself. */
	public AssetId getLocalIdFor(ICS ics, AssetId id) {
		return id;
	}

	/**
	 * The sites that a publish being received targets ("+" means they are added to the asset's own): outside
	 * publishing there is none, so an empty list.
	 */
	public Collection<String> getTargetSites(ICS ics) {
		return java.util.Collections.emptyList();
	}

	/** The unique id of a resource. */
	public String getUidFor(ICS ics, ResourceIdImpl id) {
		throw new UnsupportedOperationException("getUidFor");
	}
}
