// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.openmarket.gator.interfaces;

import COM.FutureTense.Access.Rows;
import COM.FutureTense.Interfaces.ICS;

import com.openmarket.basic.interfaces.AssetException;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.List;

/**
 * The visitor data manager of one ICS. Visitors are rows of Visitor, known by an alias of a kind; their scalar
 * data are rows of VisitorScalar. The current visitor's id is kept in the ICS's session variable CURRENT, which
 * the personalisation context of the same ICS reads.
 */
public class VisitorDataManagerImpl implements IVisitorDataManager {

	/** The session variable holding the current visitor's id. */
	public static final String CURRENT = "gator.visitorid";

	private final ICS ics;

	public VisitorDataManagerImpl(ICS ics) {
		this.ics = ics;
	}

	public void setAlias(String aliasType, String alias) throws AssetException {
		try {
			ics.SetSSVar(CURRENT, String.valueOf(visitor(aliasType, alias, true)));
		} catch (SQLException e) {
			throw new AssetException("Cannot set the visitor " + alias, e);
		}
	}

	public void setScalarDatum(String name, String value) throws AssetException {
		String visitor = ics.GetSSVar(CURRENT);
		if (visitor == null) {
			throw new AssetException("No current visitor: set an alias first");
		}
		try {
			Rows.write("merge into VisitorScalar (visitorid, name, datum) key (visitorid, name) values (?, ?, ?)",
					Long.valueOf(visitor), name, value);
		} catch (SQLException e) {
			throw new AssetException("Cannot record " + name, e);
		}
	}

	/** The id of the visitor known by that alias, made when new if make is true, else 0 when unknown. */
	public static long visitor(String aliasType, String alias, boolean make) throws SQLException {
		String sql = "select id from Visitor where aliastype = ? and alias = ?";
		List<String[]> rows = Rows.select(sql, Arrays.asList(aliasType, alias));
		if (rows.isEmpty() && make) {
			Rows.write("merge into Visitor (aliastype, alias) key (aliastype, alias) values (?, ?)", aliasType, alias);
			rows = Rows.select(sql, Arrays.asList(aliasType, alias));
		}
		return rows.isEmpty() ? 0 : Long.parseLong(rows.get(0)[0]);
	}
}
