// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.search.source;

import java.util.Date;

/** The indexing status of one asset type (and subtype) in an index source. */
public class AssetTypeIndexStatusObjectImpl implements AssetIndexSourceMetadata.AssetTypeIndexStatusObject {

	private final String assetType;

	private final String subtype;

	private AssetIndexSourceMetadata.AssetTypeIndexStatusEnum status;

	private final Date lastIndexed;

	/** lastIndexed: when the type was last indexed, null when never or not known. */
	public AssetTypeIndexStatusObjectImpl(String assetType, String subtype,
			AssetIndexSourceMetadata.AssetTypeIndexStatusEnum status, Date lastIndexed) {
		this.assetType = assetType;
		this.subtype = subtype;
		this.status = status;
		this.lastIndexed = lastIndexed;
	}

	public String getAssetType() {
		return assetType;
	}

	public String getSubtype() {
		return subtype;
	}

	public AssetIndexSourceMetadata.AssetTypeIndexStatusEnum getStatus() {
		return status;
	}

	public void setStatus(AssetIndexSourceMetadata.AssetTypeIndexStatusEnum status) {
		this.status = status;
	}

	public Date getLastIndexed() {
		return lastIndexed;
	}

	@Override
	public String toString() {
		return assetType + (subtype == null ? "" : "/" + subtype) + "=" + status;
	}
}
