// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.cs.core.queue;

/** A failure registering, installing or removing an asset queue. */
public class QueueException extends Exception {

	private static final long serialVersionUID = 1L;

	public QueueException(String message) {
		super(message);
	}

	public QueueException(String message, Throwable cause) {
		super(message, cause);
	}
}
