// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.search.source;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.ralbevex.cs.core.search.data.FieldDescriptor;
import com.ralbevex.cs.core.search.data.FieldType;
import com.ralbevex.cs.core.search.source.IndexSourceMetadata;

/**
 * The configuration of an index source. The fields come as one text: "_ALL_" for every field, or entries
 * "name,TYPE,tokenized,stored,boost;" (TYPE a FieldType name, boost an integer).
 */
public class IndexSourceMetaDataImpl implements IndexSourceMetadata {

	/** The field text that stands for every field. */
	public static final String ALL_FIELDS = "_ALL_";

	private final String name;

	private final String uniqueIdField;

	private final String searchEngineName;

	private final String defaultSearchField;

	private final List<String> sortableFields;

	private final String fieldSpec;

	private final boolean indexAllFields;

	private final Map<String, FieldDescriptor> fields = new LinkedHashMap<String, FieldDescriptor>();

	private final Map<String, String> properties;

	public IndexSourceMetaDataImpl(String name, String uniqueIdField, String searchEngineName,
			String defaultSearchField, List<String> sortableFields, String fieldSpec, Map<String, String> properties) {
		this.name = name;
		this.uniqueIdField = uniqueIdField;
		this.searchEngineName = searchEngineName;
		this.defaultSearchField = defaultSearchField;
		this.sortableFields = sortableFields == null ? new ArrayList<String>()
				: new ArrayList<String>(sortableFields);
		this.fieldSpec = fieldSpec == null ? "" : fieldSpec.trim();
		this.indexAllFields = ALL_FIELDS.equals(this.fieldSpec);
		if (!indexAllFields) {
			parseFields(this.fieldSpec);
		}
		this.properties = properties == null ? new LinkedHashMap<String, String>()
				: new LinkedHashMap<String, String>(properties);
	}

	private void parseFields(String spec) {
		for (String entry : spec.split(";")) {
			if (entry.trim().length() == 0) {
				continue;
			}
			String[] parts = entry.split(",", -1);
			if (parts.length != 5) {
				throw new IllegalArgumentException("Bad field descriptor \"" + entry + "\" in index source " + name);
			}
			FieldType type = FieldType.valueOf(parts[1].trim());
			boolean tokenized = Boolean.parseBoolean(parts[2].trim());
			boolean stored = Boolean.parseBoolean(parts[3].trim());
			int boost = Integer.parseInt(parts[4].trim());
			fields.put(parts[0].trim(), new FieldDescriptor(type, tokenized, stored, boost));
		}
	}

	public String getName() {
		return name;
	}

	public String getUniqueIDField() {
		return uniqueIdField;
	}

	public String getSearchEngineName() {
		return searchEngineName;
	}

	public String getDefaultSearchField() {
		return defaultSearchField;
	}

	public Collection<String> getSortableFields() {
		return Collections.unmodifiableList(sortableFields);
	}

	/** The field text as given. */
	public String getFieldSpec() {
		return fieldSpec;
	}

	public boolean indexAllFields() {
		return indexAllFields;
	}

	public Iterable<String> getPropertyNames() {
		return Collections.unmodifiableSet(properties.keySet());
	}

	public String getProperty(String name) {
		return properties.get(name);
	}

	/** The described fields, in the order given; none when every field is indexed. */
	public Iterable<String> getFieldNames() {
		return Collections.unmodifiableSet(fields.keySet());
	}

	public FieldDescriptor getFieldDescriptor(String fieldName) {
		return fields.get(fieldName);
	}
}
