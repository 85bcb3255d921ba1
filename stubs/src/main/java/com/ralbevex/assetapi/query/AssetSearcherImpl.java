// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.assetapi.query;

import COM.FutureTense.Access.Rows;
import COM.FutureTense.Interfaces.ICS;

import com.ralbevex.assetapi.common.AssetAccessException;
import com.ralbevex.assetapi.data.AssetData;
import com.ralbevex.assetapi.data.AssetDataManagerImpl;
import com.ralbevex.assetapi.data.AssetId;
import com.ralbevex.assetapi.data.AttributeData;
import com.ralbevex.assetapi.def.AssetTypeStore;
import com.openmarket.xcelerate.asset.AssetIdImpl;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The database asset searcher of one ICS: the assets of the query's type (and subtype), in its site when one is
 * given (through AssetPublication), whatever their status, that meet its condition over the core fields and the
 * single-valued attributes, sorted and paged by RowFilter; the total counts every match.
 */
public class AssetSearcherImpl implements AssetSearcher {

	private final ICS ics;

	public AssetSearcherImpl(ICS ics) {
		this.ics = ics;
	}

	public AssetSearchResult search(Query query) throws AssetAccessException {
		String type = AssetTypeStore.read(ics, query.getAssetType(), null).getName();
		QueryProperties p = query.getProperties();
		List<Object> params = new ArrayList<Object>();
		String sql = "select id from " + type + " where 1 = 1";
		if (query.getSubtype() != null && !query.getSubtype().isEmpty()) {
			sql += " and subtype = ?";
			params.add(query.getSubtype());
		}
		if (p.getSite() != null) {
			sql += " and id in (select assetid from AssetPublication where assettype = ? and (pubid = 0 or pubid = ?))";
			params.add(type);
			params.add(p.getSite());
		}
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		AssetDataManagerImpl manager = new AssetDataManagerImpl(ics);
		try {
			for (String[] r : Rows.select(sql + " order by id", params)) {
				AssetId id = new AssetIdImpl(type, Long.parseLong(r[0]));
				Map<String, Object> row = new TreeMap<String, Object>(String.CASE_INSENSITIVE_ORDER);
				for (AssetData a : manager.read(Collections.singletonList(id))) {
					for (AttributeData d : a.getAttributeData()) {
						Object v = d.getData();
						if (!(v instanceof Collection) && !(v instanceof Map)) {
							row.put(d.getAttributeName(), v instanceof Date ? new Timestamp(((Date) v).getTime()) : v);
						}
					}
				}
				row.put("id", id.getId());
				row.put("@id", id);
				rows.add(row);
			}
		} catch (SQLException e) {
			throw new AssetAccessException("Cannot search the assets: " + e.getMessage(), e);
		}
		QueryResultWrapper<List<Map<String, Object>>> page = RowFilter.select(rows, query.getCondition(),
				query.getSortOrders(), p.getStartIndex(), p.getMaxRows());
		Iterator<Map<String, Object>> found = page.getList().iterator();
		return new AssetSearchResult() {
			public int getTotal() {
				return page.getTotal();
			}

			public boolean hasNext() {
				return found.hasNext();
			}

			public AssetResultRow next() {
				Map<String, Object> row = found.next();
				return new AssetResultRow() {
					public AssetId getId() {
						return (AssetId) row.get("@id");
					}

					public Object getValue(String field) {
						return row.get(field);
					}
				};
			}
		};
	}
}
