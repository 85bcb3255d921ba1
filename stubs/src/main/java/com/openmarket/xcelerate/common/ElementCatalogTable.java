// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.openmarket.xcelerate.common;

import COM.FutureTense.Access.Rows;
import COM.FutureTense.Interfaces.ICS;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.List;

import com.openmarket.xcelerate.interfaces.IElementCatalogEntry;

/** The element catalog, as seen from one ICS. */
public class ElementCatalogTable {

	private final ICS ics;

	public ElementCatalogTable(ICS ics) {
		this.ics = ics;
	}

	/** The named element (a row of ElementCatalog; its code is urlfiledata), or null. */
	public IElementCatalogEntry getEntry(String elementName) {
		try {
			List<String[]> rows = Rows.select("select urlfiledata from ElementCatalog where elementname = ?",
					Arrays.asList(elementName));
			if (rows.isEmpty()) {
				return null;
			}
			String code = rows.get(0)[0];
			return () -> code;
		} catch (SQLException e) {
			throw new IllegalStateException("Cannot read the element catalog", e);
		}
	}
}
