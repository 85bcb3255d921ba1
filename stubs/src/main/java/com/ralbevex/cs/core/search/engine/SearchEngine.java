// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.cs.core.search.engine;

import java.util.List;

import com.ralbevex.cs.core.search.data.ResultRow;
import com.ralbevex.cs.core.search.query.QueryExpression;

/** A full-text search engine over named index sources. */
public interface SearchEngine {

	SearchResult<ResultRow> search(List<String> sources, QueryExpression query) throws SearchEngineException;
}
