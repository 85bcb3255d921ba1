// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.assetapi.data;

import COM.FutureTense.Access.Rows;
import COM.FutureTense.Interfaces.ICS;

import com.ralbevex.assetapi.common.AssetAccessException;
import com.ralbevex.assetapi.common.AssetNotExistException;
import com.ralbevex.assetapi.def.AssetAssociationDef;
import com.ralbevex.assetapi.def.AssetTypeDef;
import com.ralbevex.assetapi.def.AssetTypeStore;
import com.ralbevex.assetapi.def.AttributeDef;
import com.ralbevex.assetapi.def.AttributeTypeEnum;
import com.ralbevex.assetapi.query.Query;
import com.ralbevex.assetapi.query.QueryProperties;
import com.ralbevex.assetapi.query.RowFilter;
import com.ralbevex.mda.Dimension;
import com.ralbevex.mda.DimensionableAssetInstance.DimensionParentRelationship;
import com.ralbevex.search.engine.LuceneSearchEngine;
import com.openmarket.xcelerate.asset.AssetIdImpl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The asset manager of one ICS. An asset's core fields are a row of its type's table; its sites are rows of
 * AssetPublication (pubid 0 for every site); its other attribute values are rows of AssetAttributeValue (each
 * value as a plain tree of lists, maps and simple values, serialized); its parents (kind P) and associations
 * (kind A) are rows of AssetRelation. Deleting an asset marks it VO and takes it out of its sites.
 */
public class AssetDataManagerImpl implements AssetDataManager {

	/** The fields every asset type's table holds beside its id. */
	public static final List<String> CORE = Arrays.asList("name", "description", "status", "createdby",
			"createddate", "updatedby", "updateddate", "subtype");

	private final ICS ics;

	public AssetDataManagerImpl(ICS ics) {
		this.ics = ics;
	}

	public Iterable<AssetData> read(List<AssetId> ids) throws AssetAccessException {
		List<AssetData> assets = new ArrayList<AssetData>();
		for (AssetId id : ids) {
			assets.add(load(id));
		}
		return assets;
	}

	/**
	 * The assets of the query's type (and subtype) that are not deleted, in the site when one is given, that meet
	 * the condition (over the core fields and single values), sorted and paged; all attributes with read-all,
	 * else only those named.
	 */
	public Iterable<AssetData> read(Query query) throws AssetAccessException {
		QueryProperties p = query.getProperties() == null ? new QueryProperties() : query.getProperties();
		List<AssetData> assets = new ArrayList<AssetData>();
		for (Map<String, Object> row : RowFilter.select(rows(query, false), query.getCondition(),
				query.getSortOrders(), p.getStartIndex(), p.getMaxRows()).getList()) {
			AssetData a = (AssetData) row.get("@asset");
			assets.add(p.getReadAll() || query.getAttributeNames() == null ? a : only(a, query.getAttributeNames()));
		}
		return assets;
	}

	/**
	 * One row per asset of the query's type (and subtype), in the site when one is given, deleted (VO) ones too
	 * when asked, in id order: the core fields and single values (dates as Timestamps) that RowFilter compares,
	 * and the asset itself under "@asset".
	 */
	public List<Map<String, Object>> rows(Query query, boolean withDeleted) throws AssetAccessException {
		String type = AssetTypeStore.read(ics, query.getAssetType(), null).getName();
		QueryProperties p = query.getProperties() == null ? new QueryProperties() : query.getProperties();
		List<Object> params = new ArrayList<Object>();
		String sql = "select id from " + type + (withDeleted ? " where 1 = 1" : " where (status is null or status <> 'VO')");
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
		for (String[] r : select(sql + " order by id", params.toArray())) {
			AssetData a = load(new AssetIdImpl(type, Long.parseLong(r[0])));
			Map<String, Object> row = new TreeMap<String, Object>(String.CASE_INSENSITIVE_ORDER);
			for (AttributeData d : a.getAttributeData()) {
				Object v = d.getData();
				if (!(v instanceof Collection) && !(v instanceof Map)) {
					row.put(d.getAttributeName(), v instanceof Date ? new Timestamp(((Date) v).getTime()) : v);
				}
			}
			row.put("id", a.getAssetId().getId());
			row.put("@asset", a);
			rows.add(row);
		}
		return rows;
	}

	public AssetData readAttributes(AssetId id, List<String> attributeNames) throws AssetAccessException {
		return only(load(id), attributeNames);
	}

	/** A new asset of the type (id 0) holding an empty attribute for every attribute of its definition. */
	public MutableAssetData newAssetData(String assetType, String subtype) throws AssetAccessException {
		AssetTypeDef def = definition(assetType, subtype);
		AssetDataImpl data = new AssetDataImpl(def, new AssetIdImpl(def.getName(), 0));
		for (AttributeDef a : def.getAttributeDefs()) {
			data.addAttributeData(newAttributeData(a));
		}
		return data;
	}

	public AttributeData newAttributeData(AttributeDef def) {
		return new AttributeDataImpl(def, def.getName(), def.getType(), (Object) null);
	}

	/** Writes new assets; one with id 0 (or none) is given the next id, written back into it. */
	public void insert(List<AssetData> assets) throws AssetAccessException {
		for (AssetData a : assets) {
			AssetId id = a.getAssetId();
			String type = AssetTypeStore.read(ics, id.getType(), null).getName();
			if (id.getId() == 0) {
				id = new AssetIdImpl(type, Long.parseLong(select("select next value for host_ids")[0][0]));
				((MutableAssetData) a).setAssetId(id);
			}
			Timestamp now = new Timestamp(System.currentTimeMillis());
			String user = ics.GetSSVar("username");
			String createdby = string(a, "createdby");
			write("insert into " + type + " (id, name, description, status, createdby, createddate, updatedby,"
					+ " updateddate, subtype) values (?, ?, ?, ?, ?, ?, ?, ?, ?)", id.getId(), string(a, "name"),
					string(a, "description"), string(a, "status") == null ? "PL" : string(a, "status"),
					createdby == null ? user : createdby, now, user, now, string(a, "subtype"));
			writeRest(a, type, id.getId());
			LuceneSearchEngine.assetChanged(ics, id);
		}
	}

	/** Writes the given fields of existing assets: the core fields given, the attributes given, sites, relations. */
	public void update(List<AssetData> assets) throws AssetAccessException {
		for (AssetData a : assets) {
			AssetId id = a.getAssetId();
			String type = AssetTypeStore.read(ics, id.getType(), null).getName();
			if (select("select id from " + type + " where id = ? and (status is null or status <> 'VO')",
					id.getId()).length == 0) {
				throw new AssetNotExistException("No such asset: " + id);
			}
			write("update " + type + " set name = coalesce(?, name), description = coalesce(?, description),"
					+ " status = coalesce(?, status), subtype = coalesce(?, subtype), updatedby = ?, updateddate = ?"
					+ " where id = ?", string(a, "name"), string(a, "description"), string(a, "status"),
					string(a, "subtype"), ics.GetSSVar("username"), new Timestamp(System.currentTimeMillis()),
					id.getId());
			writeRest(a, type, id.getId());
			LuceneSearchEngine.assetChanged(ics, id);
		}
	}

	/** Marks the assets VO and takes them out of their sites; an unknown asset fails. */
	public void delete(List<AssetId> ids) throws AssetAccessException {
		for (AssetId id : ids) {
			String type = AssetTypeStore.read(ics, id.getType(), null).getName();
			if (write("update " + type + " set status = 'VO', updatedby = ?, updateddate = ? where id = ?",
					ics.GetSSVar("username"), new Timestamp(System.currentTimeMillis()), id.getId()) == 0) {
				throw new AssetNotExistException("No such asset: " + id);
			}
			write("delete from AssetPublication where assettype = ? and assetid = ?", type, id.getId());
			LuceneSearchEngine.assetChanged(ics, id);
		}
	}

	/** Writes an asset's sites, non-core attributes, parents and associations (those it holds replace the stored). */
	private void writeRest(AssetData a, String type, long id) throws AssetAccessException {
		AttributeData publist = a.getAttributeData("Publist");
		if (publist != null && publist.getDataAsList() != null) {
			write("delete from AssetPublication where assettype = ? and assetid = ?", type, id);
			for (Object site : publist.getDataAsList()) {
				String[][] pub = select("select id from Publication where name = ?", site);
				if (pub.length == 0) {
					throw new AssetAccessException("No such site: " + site);
				}
				write("insert into AssetPublication (pubid, assettype, assetid) values (?, ?, ?)",
						Long.valueOf(pub[0][0]), type, id);
			}
		}
		for (AttributeData d : a.getAttributeData()) {
			if (CORE.contains(d.getAttributeName()) || "Publist".equals(d.getAttributeName())) {
				continue;
			}
			Object value = encode(d.getData());
			String[][] old = select("select data from AssetAttributeValue where assettype = ? and assetid = ?"
					+ " and name = ?", type, id, d.getAttributeName());
			if (old.length > 0) {
				value = keepBytes(value, decodeText(old[0][0]));
			}
			write("delete from AssetAttributeValue where assettype = ? and assetid = ? and name = ?", type, id,
					d.getAttributeName());
			write("insert into AssetAttributeValue (assettype, assetid, name, data) values (?, ?, ?, ?)", type, id,
					d.getAttributeName(), encodeText(value));
		}
		if (a instanceof AssetDataImpl && !((AssetDataImpl) a).getParents().isEmpty()) {
			write("delete from AssetRelation where assettype = ? and assetid = ? and kind = 'P'", type, id);
			relate(type, id, "P", "", ((AssetDataImpl) a).getParents());
		}
		for (AssetAssociationDef assoc : a.getAssetTypeDef().getAssociations()) {
			write("delete from AssetRelation where assettype = ? and assetid = ? and kind = 'A' and name = ?", type,
					id, assoc.getName());
			relate(type, id, "A", assoc.getName(), a.getAssociatedAssets(assoc.getName()));
		}
	}

	private void relate(String type, long id, String kind, String name, List<AssetId> others)
			throws AssetAccessException {
		for (int i = 0; i < others.size(); i++) {
			write("insert into AssetRelation (assettype, assetid, kind, name, ordinal, othertype, otherid)"
					+ " values (?, ?, ?, ?, ?, ?, ?)", type, id, kind, name, i, others.get(i).getType(),
					others.get(i).getId());
		}
	}

	/** The whole asset as stored; an unknown type or asset fails with AssetNotExistException. */
	private AssetData load(AssetId id) throws AssetAccessException {
		String type;
		try {
			type = AssetTypeStore.read(ics, id.getType(), null).getName();
		} catch (AssetAccessException e) {
			throw new AssetNotExistException(e.getMessage());
		}
		String[][] rows = select("select name, description, status, createdby, createddate, updatedby,"
				+ " updateddate, subtype from " + type + " where id = ?", id.getId());
		if (rows.length == 0) {
			throw new AssetNotExistException("No such asset: " + id);
		}
		String[] row = rows[0];
		AssetTypeDef def = definition(type, row[7]);
		AssetDataImpl data = new AssetDataImpl(def, new AssetIdImpl(type, id.getId()));
		Map<String, String> stored = new LinkedHashMap<String, String>();
		for (String[] r : select("select name, data from AssetAttributeValue where assettype = ? and assetid = ?",
				type, id.getId())) {
			stored.put(r[0], r[1]);
		}
		for (AttributeDef a : def.getAttributeDefs()) {
			int core = CORE.indexOf(a.getName());
			Object value;
			if (core >= 0) {
				value = row[core] == null || a.getType() != AttributeTypeEnum.DATE ? row[core]
						: new Date(Timestamp.valueOf(row[core]).getTime());
			} else if ("Publist".equals(a.getName())) {
				List<Object> sites = new ArrayList<Object>();
				for (String[] r : select("select p.name from AssetPublication ap join Publication p on p.id = ap.pubid"
						+ " where ap.assettype = ? and ap.assetid = ? order by ap.id", type, id.getId())) {
					sites.add(r[0]);
				}
				value = sites;
			} else {
				value = decode(decodeText(stored.get(a.getName())), a);
				if (value == null && a.getName().startsWith("Dimension")) {
					value = new ArrayList<Object>();
				}
			}
			data.addAttributeData(new AttributeDataImpl(a, a.getName(), a.getType(), value));
		}
		Map<String, List<AssetId>> parents = new LinkedHashMap<String, List<AssetId>>();
		for (String[] r : select("select kind, name, othertype, otherid from AssetRelation where assettype = ?"
				+ " and assetid = ? order by kind, name, ordinal", type, id.getId())) {
			AssetId other = new AssetIdImpl(r[2], Long.parseLong(r[3]));
			if ("A".equals(r[0])) {
				data.getAssociatedAssets(r[1]).add(other);
			} else {
				parents.computeIfAbsent(r[1], k -> new ArrayList<AssetId>()).add(other);
			}
		}
		for (Map.Entry<String, List<AssetId>> e : parents.entrySet()) {
			data.setImmediateParents(e.getKey(), e.getValue());
		}
		return data;
	}

	/** The asset with only the named attributes (ignoring case), without parents and associations. */
	private static AssetData only(AssetData asset, List<String> names) {
		AssetDataImpl data = new AssetDataImpl(asset.getAssetTypeDef(), asset.getAssetId());
		for (AttributeData d : asset.getAttributeData()) {
			for (String name : names) {
				if (d.getAttributeName().equalsIgnoreCase(name)) {
					data.addAttributeData(d);
				}
			}
		}
		return data;
	}

	/** The definition of the type with the subtype, or without it when the type does not define that subtype. */
	private AssetTypeDef definition(String type, String subtype) throws AssetAccessException {
		try {
			return AssetTypeStore.read(ics, type, subtype);
		} catch (AssetAccessException e) {
			if (subtype == null || subtype.isEmpty()) {
				throw e;
			}
			return AssetTypeStore.read(ics, type, null);
		}
	}

	private static String string(AssetData a, String name) {
		AttributeData d = a.getAttributeData(name);
		return d == null || d.getData() == null ? null : String.valueOf(d.getData());
	}

	// Values are kept as plain trees: simple values, lists, and maps tagged by "@" for the other kinds.

	private static Object encode(Object v) {
		if (v instanceof AttributeData) {
			AttributeData d = (AttributeData) v;
			return tagged("attr", "name", d.getAttributeName(), "v", encode(d.getData()));
		}
		if (v instanceof Map) {
			Map<String, Object> m = tagged("struct");
			for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
				m.put(String.valueOf(e.getKey()), encode(e.getValue()));
			}
			return m;
		}
		if (v instanceof Collection) {
			ArrayList<Object> list = new ArrayList<Object>();
			for (Object o : (Collection<?>) v) {
				list.add(encode(o));
			}
			return list;
		}
		if (v instanceof AssetId) {
			return tagged("id", "v", v.toString());
		}
		if (v instanceof BlobObject) {
			BlobObject b = (BlobObject) v;
			return tagged("blob", "filename", b.getFilename(), "foldername", b.getFoldername(), "bytes",
					bytes(b.getBinaryStream()), "refs", encode(b.getWebReferences()));
		}
		if (v instanceof WebReference) {
			WebReference w = (WebReference) v;
			return tagged("webref", "webroot", w.getWebRoot(), "url", w.getAssetUrl(), "status", w.getHttpStatus(),
					"pattern", w.getPatternid(), "default", w.isDefault(), "template", w.getTemplate(), "wrapper",
					w.getWrapper(), "created", w.getCreatedDate(), "modified", w.getModifiedDate(), "redirect",
					w.getRedirectUrl(), "params", w.getParams(), "dgroup", w.getDeviceGroup(), "redirectroot",
					w.getRedirectWebRoot());
		}
		if (v instanceof Dimension) {
			Dimension d = (Dimension) v;
			return tagged("dim", "id", encode(d.getId()), "name", d.getName(), "group", d.getGroup());
		}
		if (v instanceof DimensionParentRelationship) {
			DimensionParentRelationship d = (DimensionParentRelationship) v;
			return tagged("dimparent", "id", encode(d.getParent()), "group", d.getGroup());
		}
		return v instanceof Date ? new Date(((Date) v).getTime()) : v;
	}

	@SuppressWarnings("unchecked")
	private static Object decode(Object p, AttributeDef def) {
		if (p instanceof List) {
			AttributeDef item = def != null && def.getType() == AttributeTypeEnum.ARRAY
					&& !def.getProperties().getDataMap().isEmpty()
							? def.getProperties().getDataMap().values().iterator().next() : def;
			ArrayList<Object> list = new ArrayList<Object>();
			for (Object o : (List<Object>) p) {
				list.add(decode(o, item));
			}
			return list;
		}
		if (!(p instanceof Map)) {
			return p;
		}
		Map<String, Object> m = (Map<String, Object>) p;
		switch ((String) m.get("@")) {
		case "attr":
			return new AttributeDataImpl(def, (String) m.get("name"), def == null ? null : def.getType(),
					decode(m.get("v"), def));
		case "struct":
			Map<String, Object> struct = new LinkedHashMap<String, Object>();
			for (Map.Entry<String, Object> e : m.entrySet()) {
				if (!"@".equals(e.getKey())) {
					struct.put(e.getKey(), decode(e.getValue(), def.getProperties().getDataMap().get(e.getKey())));
				}
			}
			return struct;
		case "id":
			String s = (String) m.get("v");
			return new AssetIdImpl(s.substring(0, s.lastIndexOf(':')), Long.parseLong(s.substring(s.lastIndexOf(':') + 1)));
		case "blob":
			List<WebReference> refs = new ArrayList<WebReference>();
			for (Object r : (List<Object>) decode(m.get("refs"), null)) {
				refs.add((WebReference) r);
			}
			return new BlobObjectImpl((String) m.get("filename"), (String) m.get("foldername"), refs,
					(byte[]) m.get("bytes"), null, false);
		case "webref":
			WebReferenceImpl w = new WebReferenceImpl((String) m.get("webroot"), (String) m.get("url"),
					(Integer) m.get("status"), (Integer) m.get("pattern"), (Boolean) m.get("default"),
					(String) m.get("template"), (String) m.get("wrapper"));
			w.setCreatedDate((Date) m.get("created"));
			w.setModifiedDate((Date) m.get("modified"));
			w.setRedirectUrl((String) m.get("redirect"));
			w.setParams((String) m.get("params"));
			w.setDeviceGroup((String) m.get("dgroup"));
			w.setRedirectWebRoot((String) m.get("redirectroot"));
			return w;
		case "dim":
			AssetId dimId = (AssetId) decode(m.get("id"), null);
			return new Dimension() {
				public AssetId getId() {
					return dimId;
				}

				public void setId(AssetId id) {
				}

				public String getName() {
					return (String) m.get("name");
				}

				public void setName(String name) {
				}

				public String getGroup() {
					return (String) m.get("group");
				}

				public void setGroup(String group) {
				}
			};
		default:
			AssetId parent = (AssetId) decode(m.get("id"), null);
			return new DimensionParentRelationship() {
				public String getGroup() {
					return (String) m.get("group");
				}

				public AssetId getParent() {
					return parent;
				}
			};
		}
	}

	/** A blob written without bytes keeps the bytes stored at the same place. */
	@SuppressWarnings("unchecked")
	private static Object keepBytes(Object value, Object old) {
		if (value instanceof Map && old instanceof Map && "blob".equals(((Map<String, Object>) value).get("@"))) {
			if (((Map<String, Object>) value).get("bytes") == null) {
				((Map<String, Object>) value).put("bytes", ((Map<String, Object>) old).get("bytes"));
			}
		} else if (value instanceof List && old instanceof List) {
			List<Object> v = (List<Object>) value;
			for (int i = 0; i < v.size() && i < ((List<Object>) old).size(); i++) {
				v.set(i, keepBytes(v.get(i), ((List<Object>) old).get(i)));
			}
		}
		return value;
	}

	private static LinkedHashMap<String, Object> tagged(String tag, Object... pairs) {
		LinkedHashMap<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("@", tag);
		for (int i = 0; i < pairs.length; i += 2) {
			m.put((String) pairs[i], pairs[i + 1]);
		}
		return m;
	}

	private static byte[] bytes(InputStream in) {
		try {
			return in == null ? null : in.readAllBytes();
		} catch (IOException e) {
			throw new IllegalStateException("Cannot read a blob", e);
		}
	}

	/** The stored form of an attribute value, as writeRest keeps it; SeedValues builds seed rows with it. */
	static String stored(Object value) {
		return encodeText(encode(value));
	}

	private static String encodeText(Object plain) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (ObjectOutputStream o = new ObjectOutputStream(out)) {
			o.writeObject(plain);
		} catch (IOException e) {
			throw new IllegalStateException("Cannot keep a value: " + e.getMessage(), e);
		}
		return Base64.getEncoder().encodeToString(out.toByteArray());
	}

	private static Object decodeText(String text) {
		if (text == null) {
			return null;
		}
		try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.getDecoder().decode(text)))) {
			return in.readObject();
		} catch (IOException | ClassNotFoundException e) {
			throw new IllegalStateException("Cannot read a kept value: " + e.getMessage(), e);
		}
	}

	private static String[][] select(String sql, Object... params) throws AssetAccessException {
		try {
			return Rows.select(sql, Arrays.asList(params)).toArray(new String[0][]);
		} catch (SQLException e) {
			throw new AssetAccessException("Cannot read the assets: " + e.getMessage(), e);
		}
	}

	private static int write(String sql, Object... params) throws AssetAccessException {
		try {
			return Rows.write(sql, params);
		} catch (SQLException e) {
			throw new AssetAccessException("Cannot write the assets: " + e.getMessage(), e);
		}
	}
}
