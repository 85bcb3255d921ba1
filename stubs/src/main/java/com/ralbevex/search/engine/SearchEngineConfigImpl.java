// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.search.engine;

import COM.FutureTense.Interfaces.ICS;

import com.ralbevex.cs.core.search.engine.SearchEngine;
import com.ralbevex.cs.core.search.engine.SearchEngineConfig;
import com.ralbevex.cs.core.search.engine.SearchEngineMetadata;

/** The search engines set up on the host: the one engine "lucene". */
public class SearchEngineConfigImpl implements SearchEngineConfig {

	private final ICS ics;

	public SearchEngineConfigImpl(ICS ics) {
		this.ics = ics;
	}

	public SearchEngine getEngine(String name) {
		return LuceneSearchEngine.NAME.equalsIgnoreCase(name) ? new LuceneSearchEngine() : null;
	}

	public SearchEngineMetadata getMetadata(String name) {
		return LuceneSearchEngine.NAME.equalsIgnoreCase(name) ? () -> LuceneSearchEngine.workingFolder() : null;
	}
}
