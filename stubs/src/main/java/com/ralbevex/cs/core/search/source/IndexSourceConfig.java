// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.cs.core.search.source;

/** The stored configurations of the index sources. */
public interface IndexSourceConfig {

	/** The configuration of the named source, or null when there is none. */
	IndexSourceMetadata getConfiguration(String name);
}
