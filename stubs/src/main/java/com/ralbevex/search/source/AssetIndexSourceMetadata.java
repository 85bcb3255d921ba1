// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.search.source;

import java.util.List;

import com.ralbevex.cs.core.search.source.IndexSourceMetadata;

/** The configuration of an index source over assets, with the indexing status of each asset type. */
public interface AssetIndexSourceMetadata extends IndexSourceMetadata {

	/** The status objects of the asset types named in the configuration; they can be changed in place. */
	List<AssetTypeIndexStatusObject> getSpecifiedStatusObjs();

	/** Whether the assets of a type are indexed. */
	enum AssetTypeIndexStatusEnum {
		ENABLED, PAUSED, DISABLED
	}

	/** The indexing status of one asset type (and subtype) in an index source. */
	interface AssetTypeIndexStatusObject {

		String getAssetType();

		String getSubtype();

		AssetTypeIndexStatusEnum getStatus();

		void setStatus(AssetTypeIndexStatusEnum status);
	}
}
