// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.search.source;

import java.util.List;

import com.ralbevex.cs.core.search.source.IndexSourceMetadata;

/** The configuration of the "Global" index source, which indexes the assets of several types together. */
public class GlobalAssetIndexSourceMetadataImpl extends BaseAssetIndexSourceMetadata {

	public GlobalAssetIndexSourceMetadataImpl(IndexSourceMetadata metadata,
			List<AssetIndexSourceMetadata.AssetTypeIndexStatusObject> statusObjs) {
		super(metadata, statusObjs);
	}
}
