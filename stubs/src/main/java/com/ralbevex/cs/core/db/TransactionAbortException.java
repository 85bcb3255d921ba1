// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.cs.core.db;

/** Thrown by a unit to roll its whole block back. */
public class TransactionAbortException extends Exception {

	private static final long serialVersionUID = 1L;

	public TransactionAbortException(String message) {
		super(message);
	}

	public TransactionAbortException(Throwable cause) {
		super(cause);
	}
}
