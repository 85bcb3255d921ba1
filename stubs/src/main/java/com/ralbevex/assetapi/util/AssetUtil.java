// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.assetapi.util;

import COM.FutureTense.Access.Rows;
import COM.FutureTense.Interfaces.ICS;

import com.ralbevex.assetapi.common.AssetAccessException;
import com.ralbevex.assetapi.common.SiteAccessException;
import com.ralbevex.assetapi.data.AssetId;
import com.ralbevex.assetapi.def.AssetTypeDef;
import com.ralbevex.assetapi.def.AssetTypeStore;
import com.ralbevex.assetapi.query.AssetSearcherImpl;
import com.ralbevex.assetapi.query.Query;
import com.ralbevex.assetapi.query.SimpleQuery;
import com.openmarket.xcelerate.asset.AssetType;
import com.openmarket.xcelerate.asset.ProxyAssetType;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Helpers of the asset API over the store. */
public final class AssetUtil {

	private AssetUtil() {
	}

	/** Whether the asset type is a flex type (false for an unknown type). */
	public static boolean isFlexAsset(ICS ics, String assetType) {
		AssetType type = AssetType.Load(ics, assetType);
		return type != null && "T".equals(type.Get("flex"));
	}

	/** Whether the asset type is a proxy type, one whose logic is ProxyAssetType (false for an unknown type). */
	public static boolean isProxyAssetType(ICS ics, String assetType) {
		AssetType type = AssetType.Load(ics, assetType);
		return type != null && ProxyAssetType.class.getName().equals(type.Get("logic"));
	}

	/** The subtype of the asset, from its type's table, or null when it has none (or there is no such asset). */
	public static String getSubtype(ICS ics, AssetId id) {
		List<String[]> rows = assetRow(ics, id.getType(), id.getId());
		return rows.isEmpty() ? null : rows.get(0)[1];
	}

	/** The id (as a number in a string) of the named subtype of the asset type, or null when there is none. */
	public static String getSubtypeIdWithName(ICS ics, String assetType, String subtype) {
		try {
			List<String[]> rows = Rows.select("select id from AssetTypeSubtype where assettype = ? and name = ?",
					Arrays.asList(assetType, subtype));
			return rows.isEmpty() ? null : rows.get(0)[0];
		} catch (SQLException e) {
			throw new IllegalStateException("Cannot read the subtypes: " + e.getMessage(), e);
		}
	}

	/** Whether a row for the asset is in its type's table (whatever its status). */
	public static boolean assetExists(ICS ics, String assetType, long id) {
		return !assetRow(ics, assetType, id).isEmpty();
	}

	/** The asset's id and subtype from the table of its type; no row for an unknown type or asset. */
	private static List<String[]> assetRow(ICS ics, String assetType, long id) {
		AssetType type = AssetType.Load(ics, assetType);
		if (type == null) {
			return Collections.emptyList();
		}
		try {
			return Rows.select("select id, subtype from " + type.Get("assettype") + " where id = ?",
					Arrays.asList(id));
		} catch (SQLException e) {
			throw new IllegalStateException("Cannot read the assets of " + assetType + ": " + e.getMessage(), e);
		}
	}

	/** How many assets of the type (and subtype) the query matches. */
	public static int getAssetsCount(ICS ics, Query query, String assetType, String subtype) {
		SimpleQuery count = new SimpleQuery(assetType, subtype, query.getCondition(), null);
		count.getProperties().setSite(query.getProperties().getSite());
		try {
			return new AssetSearcherImpl(ics).search(count).getTotal();
		} catch (AssetAccessException e) {
			throw new IllegalStateException("Cannot count the assets of " + assetType + ": " + e.getMessage(), e);
		}
	}

	/** The descriptor XML from which the host makes the asset type (the format of AssetTypeStore). */
	public static String getDescriptorXML(ICS ics, AssetTypeDef def) {
		if (def == null) {
			throw new IllegalArgumentException("No asset type definition");
		}
		return AssetTypeStore.descriptor(def);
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
