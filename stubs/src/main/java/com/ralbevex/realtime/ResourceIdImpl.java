// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.realtime;

import java.util.Objects;

import com.ralbevex.assetapi.data.AssetId;
import com.ralbevex.cs.core.realtime.ResourceType;

/** The id of a published resource: an asset id and the kind of resource. */
public class ResourceIdImpl {

	private final AssetId assetId;

	private final ResourceType type;

	public ResourceIdImpl(AssetId assetId, ResourceType type) {
		this.assetId = assetId;
		this.type = type;
	}

	public AssetId getAssetId() {
		return assetId;
	}

	public ResourceType getType() {
		return type;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof ResourceIdImpl)) {
			return false;
		}
		ResourceIdImpl other = (ResourceIdImpl) o;
		return Objects.equals(assetId, other.assetId) && type == other.type;
	}

	@Override
	public int hashCode() {
		return Objects.hash(assetId, type);
	}

	@Override
	public String toString() {
		return type + " " + assetId;
	}
}
