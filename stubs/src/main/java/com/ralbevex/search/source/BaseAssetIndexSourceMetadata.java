// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.search.source;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import com.ralbevex.cs.core.search.data.FieldDescriptor;
import com.ralbevex.cs.core.search.source.IndexSourceMetadata;

/** An index source configuration over assets: a plain configuration plus the asset type statuses. */
abstract class BaseAssetIndexSourceMetadata implements AssetIndexSourceMetadata {

	private final IndexSourceMetadata metadata;

	private final List<AssetTypeIndexStatusObject> statusObjs;

	BaseAssetIndexSourceMetadata(IndexSourceMetadata metadata, List<AssetTypeIndexStatusObject> statusObjs) {
		this.metadata = metadata;
		this.statusObjs = statusObjs == null ? new ArrayList<AssetTypeIndexStatusObject>()
				: new ArrayList<AssetTypeIndexStatusObject>(statusObjs);
	}

	/** The plain configuration this one adds the statuses to. */
	public IndexSourceMetadata getMetadata() {
		return metadata;
	}

	public List<AssetTypeIndexStatusObject> getSpecifiedStatusObjs() {
		return statusObjs;
	}

	public String getName() {
		return metadata.getName();
	}

	public String getUniqueIDField() {
		return metadata.getUniqueIDField();
	}

	public String getSearchEngineName() {
		return metadata.getSearchEngineName();
	}

	public String getDefaultSearchField() {
		return metadata.getDefaultSearchField();
	}

	public Collection<String> getSortableFields() {
		return metadata.getSortableFields();
	}

	public boolean indexAllFields() {
		return metadata.indexAllFields();
	}

	public Iterable<String> getPropertyNames() {
		return metadata.getPropertyNames();
	}

	public String getProperty(String name) {
		return metadata.getProperty(name);
	}

	public Iterable<String> getFieldNames() {
		return metadata.getFieldNames();
	}

	public FieldDescriptor getFieldDescriptor(String fieldName) {
		return metadata.getFieldDescriptor(fieldName);
	}

	@Override
	public String toString() {
		return getName() + " " + statusObjs;
	}
}
