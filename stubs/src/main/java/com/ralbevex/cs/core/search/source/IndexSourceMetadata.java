// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.cs.core.search.source;

import java.util.Collection;

import com.ralbevex.cs.core.search.data.FieldDescriptor;

/** The configuration of an index source: its fields, engine and properties. */
public interface IndexSourceMetadata {

	String getName();

	String getUniqueIDField();

	String getSearchEngineName();

	String getDefaultSearchField();

	Collection<String> getSortableFields();

	/** True when every field is indexed, whatever the field descriptors. */
	boolean indexAllFields();

	Iterable<String> getPropertyNames();

	String getProperty(String name);

	Iterable<String> getFieldNames();

	FieldDescriptor getFieldDescriptor(String fieldName);
}
