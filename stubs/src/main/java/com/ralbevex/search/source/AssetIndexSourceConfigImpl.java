// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.search.source;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import COM.FutureTense.Access.Rows;
import COM.FutureTense.Interfaces.ICS;

import com.ralbevex.cs.core.search.data.FieldDescriptor;
import com.ralbevex.cs.core.search.source.IndexSourceConfig;
import com.ralbevex.cs.core.search.source.IndexSourceException;
import com.ralbevex.cs.core.search.source.IndexSourceMetadata;
import com.ralbevex.search.engine.LuceneSearchEngine;

/**
 * The stored configurations of the asset index sources (tables IndexSource, IndexSourceProperty and
 * IndexSourceStatus). Saving or removing one makes the engine rebuild that source's index on its next use.
 */
public class AssetIndexSourceConfigImpl implements IndexSourceConfig {

	private final ICS ics;

	public AssetIndexSourceConfigImpl(ICS ics) {
		this.ics = ics;
	}

	/** The configuration of the named source (an AssetIndexSourceMetadata), or null when there is none. */
	public IndexSourceMetadata getConfiguration(String name) {
		try {
			List<String[]> rows = Rows.select("select name, uniqueidfield, engine, defaultfield, sortable, fields"
					+ " from IndexSource where name = ?", Collections.singletonList(name));
			if (rows.isEmpty()) {
				return null;
			}
			String[] r = rows.get(0);
			List<Object> source = Collections.singletonList(r[0]);
			Map<String, String> props = new LinkedHashMap<String, String>();
			for (String[] p : Rows.select("select name, propvalue from IndexSourceProperty where source = ? order by name",
					source)) {
				props.put(p[0], p[1]);
			}
			List<AssetIndexSourceMetadata.AssetTypeIndexStatusObject> statuses = new ArrayList<AssetIndexSourceMetadata.AssetTypeIndexStatusObject>();
			for (String[] s : Rows.select("select assettype, subtype, status from IndexSourceStatus where source = ?"
					+ " order by id", source)) {
				statuses.add(new AssetTypeIndexStatusObjectImpl(s[0], s[1],
						AssetIndexSourceMetadata.AssetTypeIndexStatusEnum.valueOf(s[2]), null));
			}
			IndexSourceMetadata md = new IndexSourceMetaDataImpl(r[0], r[1], r[2], r[3],
					r[4] == null || r[4].isEmpty() ? null : Arrays.asList(r[4].split(",")), r[5], props);
			return "Global".equalsIgnoreCase(r[0]) ? new GlobalAssetIndexSourceMetadataImpl(md, statuses)
					: new AssetTypeAssetIndexSourceMetadataImpl(md, statuses);
		} catch (SQLException e) {
			throw new IllegalStateException("Cannot read the index source " + name + ": " + e.getMessage(), e);
		}
	}

	/** Stores the configurations, replacing those of the same names. */
	public void saveConfigs(List<? extends IndexSourceMetadata> configs) throws IndexSourceException {
		for (IndexSourceMetadata md : configs) {
			removeByName(md.getName());
			String fields = md.indexAllFields() ? IndexSourceMetaDataImpl.ALL_FIELDS : "";
			for (String f : md.indexAllFields() ? Collections.<String>emptyList() : md.getFieldNames()) {
				FieldDescriptor d = md.getFieldDescriptor(f);
				fields += f + "," + d.getType() + "," + d.isTokenized() + "," + d.isStoredInIndex() + "," + d.getBoost()
						+ ";";
			}
			write("insert into IndexSource (name, uniqueidfield, engine, defaultfield, sortable, fields) values"
					+ " (?, ?, ?, ?, ?, ?)", md.getName(), md.getUniqueIDField(), md.getSearchEngineName(),
					md.getDefaultSearchField(), String.join(",", md.getSortableFields()), fields);
			for (String p : md.getPropertyNames()) {
				write("insert into IndexSourceProperty (source, name, propvalue) values (?, ?, ?)", md.getName(), p,
						md.getProperty(p));
			}
			if (md instanceof AssetIndexSourceMetadata) {
				for (AssetIndexSourceMetadata.AssetTypeIndexStatusObject s : ((AssetIndexSourceMetadata) md)
						.getSpecifiedStatusObjs()) {
					write("insert into IndexSourceStatus (source, assettype, subtype, status) values (?, ?, ?, ?)",
							md.getName(), s.getAssetType(), s.getSubtype(), s.getStatus().name());
				}
			}
		}
	}

	public void removeByName(String name) throws IndexSourceException {
		write("delete from IndexSourceProperty where source = ?", name);
		write("delete from IndexSourceStatus where source = ?", name);
		write("delete from IndexSource where name = ?", name);
		LuceneSearchEngine.drop(name);
	}

	/** The names of all configured sources. */
	public Iterable<String> getIndexSources() {
		List<String> names = new ArrayList<String>();
		try {
			for (String[] r : Rows.select("select name from IndexSource order by name", Collections.emptyList())) {
				names.add(r[0]);
			}
		} catch (SQLException e) {
			throw new IllegalStateException("Cannot list the index sources: " + e.getMessage(), e);
		}
		return names;
	}

	private static void write(String sql, Object... params) throws IndexSourceException {
		try {
			Rows.write(sql, params);
		} catch (SQLException e) {
			throw new IndexSourceException("Cannot write the index sources: " + e.getMessage(), e);
		}
	}
}
