// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.cs.core.db;

/** One piece of work inside a TransactionBlock. */
public interface TransactionUnit {

	void execute() throws TransactionAbortException;
}
