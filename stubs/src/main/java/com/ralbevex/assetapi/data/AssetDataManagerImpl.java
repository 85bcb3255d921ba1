// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.assetapi.data;

import COM.FutureTense.Interfaces.ICS;

import com.ralbevex.assetapi.common.AssetAccessException;
import com.ralbevex.assetapi.def.AttributeDef;
import com.ralbevex.assetapi.query.Query;

import java.util.List;

/** The asset manager of one ICS. */
public class AssetDataManagerImpl implements AssetDataManager {

	private final ICS ics;

	public AssetDataManagerImpl(ICS ics) {
		this.ics = ics;
	}

	public Iterable<AssetData> read(List<AssetId> ids) throws AssetAccessException {
		throw new UnsupportedOperationException("read");
	}

	public Iterable<AssetData> read(Query query) throws AssetAccessException {
		throw new UnsupportedOperationException("read");
	}

	public AssetData readAttributes(AssetId id, List<String> attributeNames) throws AssetAccessException {
		throw new UnsupportedOperationException("readAttributes");
	}

	public MutableAssetData newAssetData(String assetType, String subtype) throws AssetAccessException {
		throw new UnsupportedOperationException("newAssetData");
	}

	public AttributeData newAttributeData(AttributeDef def) {
		return new AttributeDataImpl(def, def.getName(), def.getType(), (Object) null);
	}

	public void insert(List<AssetData> assets) throws AssetAccessException {
		throw new UnsupportedOperationException("insert");
	}

	public void update(List<AssetData> assets) throws AssetAccessException {
		throw new UnsupportedOperationException("update");
	}

	public void delete(List<AssetId> ids) throws AssetAccessException {
		throw new UnsupportedOperationException("delete");
	}
}
