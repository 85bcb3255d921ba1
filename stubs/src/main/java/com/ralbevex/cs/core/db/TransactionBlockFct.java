// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.cs.core.db;

/** Makes transaction blocks. */
public final class TransactionBlockFct {

	private TransactionBlockFct() {
	}

	public static TransactionBlock newTransactionBlock() {
		return new TransactionBlock();
	}
}
