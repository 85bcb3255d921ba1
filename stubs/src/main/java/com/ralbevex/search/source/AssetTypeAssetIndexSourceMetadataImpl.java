// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.search.source;

import java.util.List;

import com.ralbevex.cs.core.search.source.IndexSourceMetadata;

/** The configuration of an index source of one asset type. */
public class AssetTypeAssetIndexSourceMetadataImpl extends BaseAssetIndexSourceMetadata {

	public AssetTypeAssetIndexSourceMetadataImpl(IndexSourceMetadata metadata,
			List<AssetIndexSourceMetadata.AssetTypeIndexStatusObject> statusObjs) {
		super(metadata, statusObjs);
	}
}
