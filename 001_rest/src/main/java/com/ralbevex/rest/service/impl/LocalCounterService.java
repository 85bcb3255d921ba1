/*
 * Keeps named integer counters in a database table and exposes them as REST get, increase and
 * delete operations. Each call builds a CounterTable over the current ICS. Its constructor creates
 * the table through the catalog manager when it is missing. A static flag, set only after a
 * successful install, lets later instances skip the existence check; when the table already
 * existed, each instance checks again. Reads go through a prepared statement. Increments insert a
 * zero row for an unknown name, then run an add or subtract update in a transaction block and read
 * the value back. Any exception from the table becomes a ServiceException.
 */
package com.ralbevex.rest.service.impl;

import COM.FutureTense.Interfaces.FTValList;
import COM.FutureTense.Interfaces.ICS;
import COM.FutureTense.Interfaces.IList;
import COM.FutureTense.Interfaces.Utilities;

import com.ralbevex.cs.core.db.PreparedStmt;
import com.ralbevex.cs.core.db.StatementParam;
import com.ralbevex.cs.core.db.TransactionAbortException;
import com.ralbevex.cs.core.db.TransactionBlock;
import com.ralbevex.cs.core.db.TransactionBlockFct;
import com.ralbevex.cs.core.db.TransactionUnit;
import com.ralbevex.rest.BaseLocalService;
import com.ralbevex.rest.GenericRESTResponse;
import com.ralbevex.rest.RESTResponse;
import com.ralbevex.rest.RuntimeContext;
import com.ralbevex.rest.ServiceException;
import com.ralbevex.rest.beans.CounterBean;
import com.ralbevex.rest.service.CounterService;
import com.openmarket.xcelerate.util.XcelProperties;

import java.util.Collections;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * use table to store counting
 */
public class LocalCounterService extends BaseLocalService implements
		CounterService {
	private static Log logger = LogFactory.getLog("com.ralbevex.rest");

	/**
	 * The total comes from CounterTable.getCount, so a name with no row reports -1, and a failed
	 * read reports 0.
	 */
	public RESTResponse<CounterBean> getCount(RuntimeContext context,
			String name) throws ServiceException {
		int count = 0;
		try {
			ICS ics = this.getCurrentICS(context);
			CounterTable counterTable = new CounterTable(ics);
			count = counterTable.getCount(name);
		} catch (Exception e) {
			throw new ServiceException(e);
		}
		CounterBean bean = new CounterBean();
		bean.setName(name);
		bean.setTotal(count);
		return new GenericRESTResponse<CounterBean>(bean);
	}

	/**
	 * The increment comes from the request bean; the reply carries the name, that increment and
	 * the total read back after the update. A null bean fails inside the try and surfaces as a
	 * ServiceException.
	 */
	public RESTResponse<CounterBean> increase(RuntimeContext context,
			final String name, final CounterBean bean) throws ServiceException {
		int count = 0;
		try {
			ICS ics = this.getCurrentICS(context);
			CounterTable counterTable = new CounterTable(ics);
			count = counterTable.increaseCount(name, bean.getIncrement());
		} catch (Exception e) {
			throw new ServiceException(e);
		}
		CounterBean ret = new CounterBean();
		ret.setName(name);
		ret.setIncrement(bean.getIncrement());
		ret.setTotal(count);
		return new GenericRESTResponse<CounterBean>(ret);
	}

	/**
	 * The reply always reports a total of 0, because CounterTable.delete only logs its own
	 * failures and never throws them here.
	 */
	public RESTResponse<CounterBean> delete(RuntimeContext context,
			final String name) throws ServiceException {

		try {
			ICS ics = this.getCurrentICS(context);
			CounterTable counterTable = new CounterTable(ics);
			counterTable.delete(name);
		} catch (Exception e) {
			throw new ServiceException(e);
		}
		CounterBean bean = new CounterBean();
		bean.setName(name);
		bean.setTotal(0);
		return new GenericRESTResponse<CounterBean>(bean);
	}

	/**
	 * Binds to one ICS at construction; the service creates a new instance for every call.
	 */
	static public class CounterTable {

		private static String storageTable = "CounterTable";
		/**
		 * Tests whether the table is registered by looking for its name in SystemInfo.
		 */
		private static String tableExistSQL = "SELECT * from SystemInfo where tblname='"
				+ storageTable + "'";
		/**
		 * Ends with an open quote; delete appends the escaped name and the closing quote.
		 */
		private static String deleteSQL = "DELETE from " + storageTable
				+ " where name = '";

		private ICS ics;
		protected static final String _NAME_FLD = "name";
		/**
		 * Appended directly after the varchar type read from the "cc.varchar" property when the
		 * name column is created.
		 */
		protected static final String _NAME_FLD_INFO = "(255) UNIQUE NOT NULL";
		protected static final String _COUNT_FLD = "count";

		protected static final String selectSQL = "select * from "
				+ storageTable + " where " + _NAME_FLD + "=?";

		/**
		 * Replaces a null or blank name in increaseCount and getCountLogic, so such requests all
		 * share this one counter.
		 */
		protected static final String defaultName = "fwCounter";

		/**
		 * Static, so it is shared by every instance, and it stays false if install throws.
		 */
		private static boolean tableInstalled = false;

		public CounterTable(ICS ics) {
			this.ics = ics;

			// try to create the storage table
			if (!tableInstalled && null != ics && !isTableExist()) {
				
				try {
					this.install();
					tableInstalled = true;
				} catch (Exception e) {
					// ignore: the next counter tries again
				}
			}
		}

		public void install() throws Exception {

			createTbl();
		}

		/**
		 * Example: name "a'b" with count -3 gives sqlName "a''b"; if the read returns -1, a row
		 * holding 0 is inserted; the update becomes "count = count-3", and the new value is read
		 * back.
		 */
		public int increaseCount(String name, int count) {
			if (!Utilities.goodString(name)) {
				name = defaultName;
			}
			// quotes doubled for use inside SQL string literals
			final String sqlName = name.replace("'", "''");
			// if the item does not exist, insert zero
			if (getCount(name) < 0) {
				// Values are positional: an id from genID, the escaped name, then 0.
				this.ics.SQL(storageTable, "insert into " + storageTable
						+ " values (" + this.ics.genID(true) + ", '" + sqlName
						+ "', 0)", "temp", -1, false, true, new StringBuffer());
				this.ics.RegisterList("temp", null);
			}
			TransactionBlock block = TransactionBlockFct.newTransactionBlock();

			block.add(new TransactionUnit() {

				// A negative count is turned positive and the operator becomes "-", so the SQL
				// reads "count-5" and not "count+-5".
				public void execute() throws TransactionAbortException {
					int count1 = count;
					String plus = "+";
					if (count1 < 0) {
						count1 = count1 * -1;
						plus = "-";
					}
					CounterTable.this.ics.SQL(storageTable, "update "
							+ storageTable + " set " + _COUNT_FLD + " = "
							+ _COUNT_FLD + plus + count1 + " where "
							+ _NAME_FLD + "='" + sqlName + "'", "temp", -1,
							false, true, new StringBuffer());
					CounterTable.this.ics.RegisterList("temp", null);
					// Flushes the table's cached results so the read-back in getCount sees the
					// update.
					ics.FlushCatalog(storageTable);
				}
			});
			// A failed update is logged and rethrown as IllegalStateException, which the service
			// wraps in a ServiceException.
			try {
				block.execute();
			} catch (Exception e) {
				logger.error(e);
				throw new IllegalStateException("Counter " + name + " was not increased", e);
			}

			return getCount(name);
		}

		/**
		 * The one-element array is a holder the anonymous unit can write to. If the block throws,
		 * the error is logged and 0 is returned, so 0 can mean either a stored zero or a failed
		 * read; -1 means no row.
		 */
		public int getCount(String name) {
			final int[] res = new int[1];
			// explict pass as reference
			TransactionBlock block = TransactionBlockFct.newTransactionBlock();

			block.add(new TransactionUnit() {
				public void execute() throws TransactionAbortException {
					res[0] = getCountLogic(name);
				}
			});
			try {
				block.execute();
			} catch (Exception e) {
				logger.error(e);
			}
			return res[0];
		}

		/**
		 * Only the first result row is read. A null count column or an empty result gives -1; a
		 * SQL error, a missing field or an unparseable number is logged and leaves 0.
		 */
		private int getCountLogic(String name) {
			int ret = 0;
			PreparedStmt stmt = new PreparedStmt(selectSQL,
					Collections.singletonList(storageTable));
			stmt.setElement(0, storageTable, _NAME_FLD);
			StatementParam param = stmt.newParam();
			if (!Utilities.goodString(name)) {
				name = defaultName;
			}
			param.setString(0, name);
			IList result;
			try {
				result = ics.SQL(stmt, param, true);
				if (null != result && result.hasData()) {
					try {
						result.moveTo(1);
						String countString = result.getValue(_COUNT_FLD);
						if (null != countString) {
							ret = Integer.parseInt(countString);
						} else {
							ret = -1;
						}
					} catch (NoSuchFieldException e) {
						throw new Exception(e);
					}
				} else {
					ret = -1;
				}
			} catch (Exception e) {
				logger.error(e);
			}
			return ret;
		}

		// test the existence of the storage table
		protected boolean isTableExist() {
			boolean ret = false;
			PreparedStmt stmt = new PreparedStmt(tableExistSQL,
					Collections.singletonList("SystemInfo"));
			StatementParam param = stmt.newParam();
			IList result = ics.SQL(stmt, param, false);
			if (null != result && result.hasData()) {
				ret = true;
			}
			return ret;
		}

		/**
		 * Existence is checked again before the createtable command is built. Column names and
		 * definitions go in numbered pairs (colname0/colvalue0 for name, colname1/colvalue1 for
		 * count), and the SQL type text comes from the "cc.varchar", "cc.integer" and "cc.null"
		 * properties.
		 */
		protected void createTbl() throws Exception {

			boolean tableExists = isTableExist();
			if (!tableExists) {

				String varcharValue = XcelProperties.getRequiredProperty(ics,
						"cc.varchar");
				String intValue = XcelProperties.getRequiredProperty(ics,
						"cc.integer");
				String nullValue = XcelProperties.getRequiredProperty(ics,
						"cc.null");
				int i = 0;
				final FTValList lst = new FTValList();
				lst.setValString("ftcmd", "createtable"); //$NON-NLS-1$
				lst.setValString("tablename", storageTable); //$NON-NLS-1$
				lst.setValString("systable", "obj"); //$NON-NLS-1$ //$NON-NLS-2$
				lst.setValString("uploadDir", "/"); //$NON-NLS-1$ //$NON-NLS-2$

				lst.setValString("colname" + i, _NAME_FLD); //$NON-NLS-1$
				lst.setValString("colvalue" + i, varcharValue + _NAME_FLD_INFO); //$NON-NLS-1$
				i++;
				lst.setValString("colname" + i, _COUNT_FLD); //$NON-NLS-1$
				lst.setValString("colvalue" + i, intValue + " " + nullValue); //$NON-NLS-1$ //$NON-NLS-2$
				callCatalogManager(lst);
			}
		}

		/**
		 * The error number is cleared first so that a stale code from an earlier call is not read.
		 * A call fails when CatalogManager returns false, or when it returns true but leaves an
		 * error number other than 0 or -101.
		 */
		protected void callCatalogManager(final FTValList lst) throws Exception {
			ics.ClearErrno();
			if (!ics.CatalogManager(lst)) {
				final int result = ics.GetErrno();
				throw new Exception("Error: errno=" + result + //$NON-NLS-1$
						" on call to " + //$NON-NLS-1$
						"catalog manager for table '" + //$NON-NLS-1$
						storageTable + "'"); //$NON-NLS-1$
			}
			final int result = ics.GetErrno();
			// errno -101 is not treated as a failure
			if (result != 0
					&& result != -101) {
				throw new Exception("Error: errno=" + result + //$NON-NLS-1$
						" on call to " + //$NON-NLS-1$
						"catalog manager for table '" + //$NON-NLS-1$
						storageTable + "'"); //$NON-NLS-1$
			}
		}

		public void delete(final String name) {

			// quotes doubled for use inside the SQL string literal
			final String sqlName = name == null ? null : name.replace("'", "''");
			TransactionBlock block = TransactionBlockFct.newTransactionBlock();
			block.add(new TransactionUnit() {
				public void execute() throws TransactionAbortException {
					CounterTable.this.ics.SQL(storageTable, deleteSQL + sqlName
							+ "'", "temp", -1, false, true, new StringBuffer());
					ics.FlushCatalog(storageTable);
				}
			});
			// A failed delete is only logged, so the caller cannot tell it apart from a success.
			try {
				block.execute();
			} catch (Exception e) {
				logger.error(e);
			}
		}

	}
}
