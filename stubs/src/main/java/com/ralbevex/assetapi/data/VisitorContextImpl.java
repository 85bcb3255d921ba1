// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.assetapi.data;

import COM.FutureTense.Access.Rows;

import com.openmarket.gator.interfaces.VisitorDataManagerImpl;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The history of the visitor known by an alias: each record a row of VisitorHistory (its definition's name and
 * the time it was recorded, in milliseconds) with its pairs in VisitorHistoryValue. The visitor is made on the
 * first record.
 */
public class VisitorContextImpl implements VisitorContext {

	private final String aliasType;
	private final String alias;

	public VisitorContextImpl(String aliasType, String alias) {
		this.aliasType = aliasType;
		this.alias = alias;
	}

	public void setHistoryAttribute(String historyDef, Map<String, String> record) {
		try {
			long visitor = VisitorDataManagerImpl.visitor(aliasType, alias, true);
			long id = Long.parseLong(Rows.select("select next value for host_ids", Arrays.asList()).get(0)[0]);
			Rows.write("insert into VisitorHistory (id, visitorid, historydef, recorded) values (?, ?, ?, ?)", id,
					visitor, historyDef, System.currentTimeMillis());
			for (Map.Entry<String, String> e : record.entrySet()) {
				Rows.write("insert into VisitorHistoryValue (historyid, name, datum) values (?, ?, ?)", id, e.getKey(),
						e.getValue());
			}
		} catch (SQLException e) {
			throw new IllegalStateException("Cannot record the history " + historyDef, e);
		}
	}

	/** The records from startMillis to endMillis (both included), oldest first, each record's pairs by name. */
	public List<Map<String, String>> getHistory(String historyDef, long startMillis, long endMillis) {
		Map<String, Map<String, String>> records = new LinkedHashMap<String, Map<String, String>>();
		try {
			for (String[] r : Rows.select("select h.id, v.name, v.datum from VisitorHistory h join Visitor w"
					+ " on w.id = h.visitorid left join VisitorHistoryValue v on v.historyid = h.id where w.aliastype = ?"
					+ " and w.alias = ? and h.historydef = ? and h.recorded between ? and ? order by h.recorded, h.id,"
					+ " v.name", Arrays.asList(aliasType, alias, historyDef, startMillis, endMillis))) {
				Map<String, String> record = records.computeIfAbsent(r[0], k -> new LinkedHashMap<String, String>());
				if (r[1] != null) {
					record.put(r[1], r[2]);
				}
			}
		} catch (SQLException e) {
			throw new IllegalStateException("Cannot read the history " + historyDef, e);
		}
		return new ArrayList<Map<String, String>>(records.values());
	}
}
