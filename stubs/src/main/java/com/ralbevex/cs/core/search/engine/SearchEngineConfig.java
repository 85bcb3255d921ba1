// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.cs.core.search.engine;

/** The search engines set up on the host, by name. */
public interface SearchEngineConfig {

	/** The engine of that name, or null when none is set up. */
	SearchEngine getEngine(String name);

	/** The settings of the engine of that name, or null. */
	SearchEngineMetadata getMetadata(String name);
}
