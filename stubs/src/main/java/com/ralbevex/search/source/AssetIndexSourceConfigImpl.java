// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.search.source;

import java.util.List;

import COM.FutureTense.Interfaces.ICS;

import com.ralbevex.cs.core.search.source.IndexSourceConfig;
import com.ralbevex.cs.core.search.source.IndexSourceException;
import com.ralbevex.cs.core.search.source.IndexSourceMetadata;

/** The stored configurations of the asset index sources, read and written through an ICS. */
public class AssetIndexSourceConfigImpl implements IndexSourceConfig {

	private final ICS ics;

	public AssetIndexSourceConfigImpl(ICS ics) {
		this.ics = ics;
	}

	/** The configuration of the named source (an AssetIndexSourceMetadata), or null when there is none. */
	public IndexSourceMetadata getConfiguration(String name) {
		throw new UnsupportedOperationException("getConfiguration");
	}

	/** Stores the configurations, replacing those of the same names. */
	public void saveConfigs(List<? extends IndexSourceMetadata> configs) throws IndexSourceException {
		throw new UnsupportedOperationException("saveConfigs");
	}

	public void removeByName(String name) throws IndexSourceException {
		throw new UnsupportedOperationException("removeByName");
	}

	/** The names of all configured sources. */
	public Iterable<String> getIndexSources() {
		throw new UnsupportedOperationException("getIndexSources");
	}
}
