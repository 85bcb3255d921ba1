// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.search.util;

import java.util.Collections;
import java.util.List;

import com.ralbevex.cs.core.search.engine.SearchEngineConfig;
import com.ralbevex.cs.core.search.query.Operation;
import com.ralbevex.cs.core.search.query.QueryExpression;
import com.ralbevex.cs.core.search.source.IndexSourceConfig;
import com.ralbevex.search.engine.SearchEngineConfigImpl;
import com.ralbevex.search.query.QueryExpressionImpl;
import com.ralbevex.search.source.AssetIndexSourceConfigImpl;

/** Static access to the search set-up and a maker of queries. */
public final class SearchUtils {

	private SearchUtils() {
	}

	/** The search engines set up on the host. */
	public static SearchEngineConfig getSearchEngineConfig() {
		return new SearchEngineConfigImpl(null);
	}

	/** The index source configurations of the host. */
	public static IndexSourceConfig getIndexSourceConfig() {
		return new AssetIndexSourceConfigImpl(null);
	}

	/** The one-clause query "field op value". */
	public static QueryExpression newQuery(String field, Operation op, String value) {
		return new QueryExpressionImpl(field, op, Collections.singletonList(value));
	}

	/** The one-clause query "field op values" (two values for the range operations). */
	public static QueryExpression newQuery(String field, Operation op, List<String> values) {
		return new QueryExpressionImpl(field, op, values);
	}
}
