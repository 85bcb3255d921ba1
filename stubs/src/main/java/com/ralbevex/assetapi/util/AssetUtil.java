// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.assetapi.util;

import COM.FutureTense.Access.Rows;
import COM.FutureTense.Interfaces.ICS;

import com.ralbevex.assetapi.common.SiteAccessException;
import com.ralbevex.assetapi.data.AssetId;
import com.ralbevex.assetapi.def.AssetTypeDef;
import com.ralbevex.assetapi.query.Query;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Helpers of the asset API over the store. */
public final class AssetUtil {

	private AssetUtil() {
	}

	/** Whether the asset type is a flex type. */
	public static boolean isFlexAsset(ICS ics, String assetType) {
		throw new UnsupportedOperationException("isFlexAsset");
	}

	/** Whether the asset type is a proxy type. */
	public static boolean isProxyAssetType(ICS ics, String assetType) {
		throw new UnsupportedOperationException("isProxyAssetType");
	}

	/** The subtype of the asset, or null when it has none. */
	public static String getSubtype(ICS ics, AssetId id) {
		throw new UnsupportedOperationException("getSubtype");
	}

	/** The id (as a number in a string) of the named subtype of the asset type. */
	public static String getSubtypeIdWithName(ICS ics, String assetType, String subtype) {
		throw new UnsupportedOperationException("getSubtypeIdWithName");
	}

	/** Whether an asset of that type and id exists. */
	public static boolean assetExists(ICS ics, String assetType, long id) {
		throw new UnsupportedOperationException("assetExists");
	}

	/** How many assets of the type (and subtype) the query matches. */
	public static int getAssetsCount(ICS ics, Query query, String assetType, String subtype) {
		throw new UnsupportedOperationException("getAssetsCount");
	}

	/** The descriptor XML from which the host makes the asset type. */
	public static String getDescriptorXML(ICS ics, AssetTypeDef def) {
		throw new UnsupportedOperationException("getDescriptorXML");
	}

	/** Every ACL (table AccessControlList), by name. */
	public static List<SimpleACL> listACL(ICS ics) throws SiteAccessException {
		List<SimpleACL> acls = new ArrayList<SimpleACL>();
		try {
			for (String[] row : Rows.select("select name from AccessControlList order by name",
					Collections.emptyList())) {
				acls.add(new SimpleACL(row[0]));
			}
		} catch (SQLException e) {
			throw new SiteAccessException("Cannot read the ACLs: " + e.getMessage(), e);
		}
		return acls;
	}

	/** An ACL, known by its name. */
	public static class SimpleACL {

		private final String aclname;

		public SimpleACL(String aclname) {
			this.aclname = aclname;
		}

		public String getAclname() {
			return aclname;
		}
	}
}
