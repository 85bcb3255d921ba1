// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.cs.core.search.engine;

/** The settings of a search engine. */
public interface SearchEngineMetadata {

	/** The folder under which the engine keeps its indexes. */
	String getWorkingFolder();
}
