// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.assetapi.data;

import com.ralbevex.assetapi.def.AssetTypeDef;
import com.ralbevex.assetapi.def.AttributeTypeEnum;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** An asset held in memory. */
public class AssetDataImpl implements MutableAssetData {

	private final AssetTypeDef assetTypeDef;
	private AssetId assetId;
	private final Map<String, AttributeData> attributes = new LinkedHashMap<String, AttributeData>();
	private List<AssetId> parents = new ArrayList<AssetId>();
	private final Map<String, List<AssetId>> parentsByDef = new LinkedHashMap<String, List<AssetId>>();
	private final Map<String, List<AssetId>> associations = new LinkedHashMap<String, List<AssetId>>();

	public AssetDataImpl(AssetTypeDef assetTypeDef, AssetId assetId) {
		this.assetTypeDef = assetTypeDef;
		this.assetId = assetId;
	}

	public AssetId getAssetId() {
		return assetId;
	}

	public void setAssetId(AssetId id) {
		this.assetId = id;
	}

	public AssetTypeDef getAssetTypeDef() {
		return assetTypeDef;
	}

	public List<AttributeData> getAttributeData() {
		return new ArrayList<AttributeData>(attributes.values());
	}

	public AttributeData getAttributeData(String name) {
		return attributes.get(name);
	}

	/** The flag makes no difference here (an asset holds one attribute of each name) but for the metadata id. */
	public AttributeData getAttributeData(String name, boolean metadata) {
		if (metadata && "id".equals(name) && !attributes.containsKey(name)) {
			return new AttributeDataImpl(null, name, AttributeTypeEnum.LONG, (Object) Long.valueOf(assetId.getId()));
		}
		return attributes.get(name);
	}

	public void addAttributeData(AttributeData data) {
		attributes.put(data.getAttributeName(), data);
	}

	/** All parents of the asset, whatever their parent definition. */
	public List<AssetId> getParents() {
		return parents;
	}

	public void setParents(List<AssetId> parents) {
		this.parents = parents == null ? new ArrayList<AssetId>() : new ArrayList<AssetId>(parents);
	}

	public List<AssetId> getImmediateParents(String parentDefName) {
		List<AssetId> ids = parentsByDef.get(parentDefName);
		return ids == null ? new ArrayList<AssetId>() : ids;
	}

	/** Records the parents under one parent definition; they are added to all parents too. */
	public void setImmediateParents(String parentDefName, List<AssetId> ids) {
		List<AssetId> copy = new ArrayList<AssetId>(ids);
		parentsByDef.put(parentDefName, copy);
		for (AssetId id : copy) {
			if (!parents.contains(id)) {
				parents.add(id);
			}
		}
	}

	public List<AssetId> getAssociatedAssets(String associationName) {
		List<AssetId> ids = associations.get(associationName);
		if (ids == null) {
			ids = new ArrayList<AssetId>();
			associations.put(associationName, ids);
		}
		return ids;
	}

	public void addAssociation(String associationName, List<AssetId> assets) {
		getAssociatedAssets(associationName).addAll(assets);
	}

	public String toString() {
		return String.valueOf(assetId);
	}
}
