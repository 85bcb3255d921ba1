// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.openmarket.gator.interfaces;

import COM.FutureTense.Access.Rows;
import COM.FutureTense.CS.RowList;
import COM.FutureTense.Interfaces.ICS;
import COM.FutureTense.Interfaces.IList;

import com.openmarket.basic.interfaces.AssetException;
import com.ralbevex.assetapi.query.Condition;
import com.ralbevex.assetapi.query.ConditionImpl;
import com.ralbevex.assetapi.query.OpTypeEnum;
import com.ralbevex.assetapi.query.RowFilter;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The personalisation context of one ICS. The effective segments are those named, or else the Segments assets
 * (not deleted) whose rules (SegmentRule, all of them) the current visitor's scalar data meets. A recommendation
 * gives its items of those segments and those for every visitor, of assets in the site of the ICS variable
 * pubid (when set), each asset once with its highest confidence, by confidence.
 */
public class CommerceContextImpl implements ICommerceContext {

	private final ICS ics;
	private List<String> named;

	public CommerceContextImpl(ICS ics) {
		this.ics = ics;
	}

	public void setupEffectiveSegmentNames(String segmentNames) throws AssetException {
		List<String> ids = new ArrayList<String>();
		for (String name : segmentNames.split(",")) {
			List<String[]> rows = select("select id from Segments where name = ? and (status is null or status <> 'VO')",
					name.trim());
			if (rows.isEmpty()) {
				throw new AssetException("No such segment: " + name.trim());
			}
			ids.add(rows.get(0)[0]);
		}
		named = ids;
	}

	public IList getEffectiveSegments() throws AssetException {
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (String id : segments()) {
			rows.add(row("assetid", id));
		}
		return new RowList("segments", rows);
	}

	public IList getRecommendations(String name, String arg2, int arg3, int maxCount, String arg5, boolean arg6,
			int arg7, String arg8, String arg9) throws AssetException {
		if (select("select name from Recommendation where name = ?", name).isEmpty()) {
			throw new AssetException("No such recommendation: " + name);
		}
		List<Object> params = new ArrayList<Object>(Arrays.asList(name));
		List<String> segments = segments();
		String sql = "select i.assettype, i.assetid, i.confidence, i.rating from RecommendationItem i"
				+ " where i.recommendation = ? and (i.segmentid is null";
		if (!segments.isEmpty()) {
			sql += " or i.segmentid in (" + Rows.placeholders(segments.size()) + ")";
			params.addAll(segments);
		}
		sql += ")";
		if (ics.GetVar("pubid") != null) {
			sql += " and exists (select 1 from AssetPublication p where p.assettype = i.assettype"
					+ " and p.assetid = i.assetid and (p.pubid = 0 or p.pubid = ?))";
			params.add(ics.GetVar("pubid"));
		}
		Map<String, Map<String, String>> items = new LinkedHashMap<String, Map<String, String>>();
		for (String[] r : select(sql + " order by i.confidence desc, i.id", params.toArray())) {
			if (items.size() < maxCount && !items.containsKey(r[0] + ":" + r[1])) {
				Map<String, String> row = row("assettype", r[0]);
				row.put("assetid", r[1]);
				row.put("confidence", r[2]);
				row.put("rating", r[3]);
				items.put(r[0] + ":" + r[1], row);
			}
		}
		return new RowList(name, new ArrayList<Map<String, String>>(items.values()));
	}

	/** The ids of the effective segments. */
	private List<String> segments() throws AssetException {
		if (named != null) {
			return named;
		}
		Map<String, String> data = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
		String visitor = ics.GetSSVar(VisitorDataManagerImpl.CURRENT);
		if (visitor != null) {
			for (String[] r : select("select name, datum from VisitorScalar where visitorid = ?", Long.valueOf(visitor))) {
				data.put(r[0], r[1]);
			}
		}
		Map<String, Condition> rules = new LinkedHashMap<String, Condition>();
		for (String[] r : select("select s.id, r.field, r.op, r.val from Segments s left join SegmentRule r"
				+ " on r.segmentid = s.id where s.status is null or s.status <> 'VO' order by s.id, r.id")) {
			Condition rule = r[1] == null ? null : new ConditionImpl(r[1], OpTypeEnum.valueOf(r[2]),
					"BETWEEN".equals(r[2]) ? Arrays.asList(r[3].split(",")) : Collections.singletonList(r[3]));
			Condition before = rules.get(r[0]);
			rules.put(r[0], before == null ? rule : before.and(rule));
		}
		List<String> ids = new ArrayList<String>();
		for (Map.Entry<String, Condition> e : rules.entrySet()) {
			if (RowFilter.matches(e.getValue(), data)) {
				ids.add(e.getKey());
			}
		}
		return ids;
	}

	private static Map<String, String> row(String column, String value) {
		Map<String, String> row = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
		row.put(column, value);
		return row;
	}

	private static List<String[]> select(String sql, Object... params) throws AssetException {
		try {
			return Rows.select(sql, Arrays.asList(params));
		} catch (SQLException e) {
			throw new AssetException(e.getMessage(), e);
		}
	}
}
