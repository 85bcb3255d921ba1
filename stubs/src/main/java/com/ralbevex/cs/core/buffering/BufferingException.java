// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.cs.core.buffering;

/** A failure in the buffering subsystem or in a consumer handling a message. */
public class BufferingException extends Exception {

	private static final long serialVersionUID = 1L;

	public BufferingException(String message) {
		super(message);
	}

	public BufferingException(Throwable cause) {
		super(cause);
	}
}
