// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.assetapi.query;

import COM.FutureTense.Interfaces.ICS;

import com.ralbevex.assetapi.common.AssetAccessException;
import com.ralbevex.assetapi.data.AssetData;
import com.ralbevex.assetapi.data.AssetDataManagerImpl;
import com.ralbevex.assetapi.data.AssetId;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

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
		QueryProperties p = query.getProperties();
		List<Map<String, Object>> rows = new AssetDataManagerImpl(ics).rows(query, true);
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
						return ((AssetData) row.get("@asset")).getAssetId();
					}

					public Object getValue(String field) {
						return row.get(field);
					}
				};
			}
		};
	}
}
