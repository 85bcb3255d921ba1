// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.cs.core.search.engine;

/** A failure of a search engine or of its set-up. */
public class SearchEngineException extends Exception {

	private static final long serialVersionUID = 1L;

	public SearchEngineException(String message) {
		super(message);
	}

	public SearchEngineException(String message, Throwable cause) {
		super(message, cause);
	}
}
