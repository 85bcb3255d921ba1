// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.cs.core.db;

import COM.FutureTense.CS.Store;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs its units in one transaction of the store: their SQL goes through one connection bound to the
 * thread, committed when all units end and rolled back when one fails.
 */
public class TransactionBlock {

	private final List<TransactionUnit> units = new ArrayList<TransactionUnit>();

	TransactionBlock() {
	}

	public void add(TransactionUnit unit) {
		units.add(unit);
	}

	public void execute() throws TransactionAbortException {
		if (Store.bound() != null) {
			for (TransactionUnit unit : units) {
				unit.execute();
			}
			return;
		}
		Connection c = null;
		try {
			c = Store.open();
			c.setAutoCommit(false);
			Store.bind(c);
			for (TransactionUnit unit : units) {
				unit.execute();
			}
			c.commit();
		} catch (SQLException e) {
			rollback(c);
			throw new TransactionAbortException(e);
		} catch (TransactionAbortException | RuntimeException e) {
			rollback(c);
			throw e;
		} finally {
			Store.bind(null);
			if (c != null) {
				try {
					c.setAutoCommit(true);
					c.close();
				} catch (SQLException e) {
					// the pool drops a broken connection
				}
			}
		}
	}

	private static void rollback(Connection c) {
		try {
			if (c != null) {
				c.rollback();
			}
		} catch (SQLException e) {
			// nothing more can be undone
		}
	}
}
