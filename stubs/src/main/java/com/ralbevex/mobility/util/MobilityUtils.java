// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.mobility.util;

import COM.FutureTense.Access.Rows;
import COM.FutureTense.Interfaces.ICS;

import com.ralbevex.cs.core.mobility.device.Device;
import com.ralbevex.cs.core.realtime.DataException;

import java.sql.SQLException;
import java.util.Arrays;

/** Device lookup and mobility set-up of sites. */
public final class MobilityUtils {

	private MobilityUtils() {
	}

	/** The device of the current request, from the ICS variable "useragent". */
	public static Device getDevice(ICS ics) {
		throw new UnsupportedOperationException("getDevice");
	}

	/**
	 * Gives a site its default site plan: its root node in SitePlanTree (otype Publication, oid the site's
	 * id, no parent, placed), unless it has one already.
	 */
	public static void addDefaultSitePlanForSite(ICS ics, Long siteId) throws DataException {
		try {
			if (siteId == null || Rows.select("select id from Publication where id = ?", Arrays.asList(siteId)).isEmpty()) {
				throw new DataException("No site with id " + siteId);
			}
			if (!Rows.select("select nid from SitePlanTree where otype = 'Publication' and oid = ?", Arrays.asList(siteId))
					.isEmpty()) {
				return;
			}
			Rows.write("insert into SitePlanTree (nid, nparentid, nrank, otype, oid, ncode)"
					+ " values (?, null, 1, 'Publication', ?, 'Placed')", ics.genID(true), siteId);
		} catch (SQLException e) {
			throw new DataException("Cannot add the site plan of site " + siteId, e);
		}
	}
}
