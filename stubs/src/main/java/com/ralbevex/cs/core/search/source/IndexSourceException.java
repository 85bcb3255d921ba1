// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.cs.core.search.source;

/** A failure reading or writing the configuration of an index source. */
public class IndexSourceException extends Exception {

	private static final long serialVersionUID = 1L;

	public IndexSourceException(String message) {
		super(message);
	}

	public IndexSourceException(String message, Throwable cause) {
		super(message, cause);
	}
}
