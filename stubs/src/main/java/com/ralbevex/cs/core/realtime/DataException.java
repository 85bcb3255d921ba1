// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.cs.core.realtime;

/** A failure turning a resource into storables or back. */
public class DataException extends Exception {

	private static final long serialVersionUID = 1L;

	public DataException(String message) {
		super(message);
	}

	public DataException(String message, Throwable cause) {
		super(message, cause);
	}
}
