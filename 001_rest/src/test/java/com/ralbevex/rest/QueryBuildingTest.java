/*
 * Checks, with no webapp running, the two steps a search takes before it reaches the engine.
 * Request parameters become an AssetQuery, and that AssetQuery becomes the engine's query
 * expression. A helper fills a multivalued map from name/value pairs and passes it to the search
 * service. Each test then builds an expression for a given source and checks its text, paging,
 * sort order or junction.
 */
package com.ralbevex.rest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.ralbevex.cs.core.search.engine.SearchEngineException;
import com.ralbevex.rest.service.AssetQuery;
import com.ralbevex.rest.service.impl.BaseAssetsSearchService;
import com.ralbevex.rest.util.BeanFactory;
import com.ralbevex.search.query.QueryExpressionImpl;
import com.sun.jersey.core.util.MultivaluedMapImpl;

import java.util.List;

import org.junit.jupiter.api.Test;

/** The query the engine search rests on: request parameters to AssetQuery, and AssetQuery to the engine's query. */
class QueryBuildingTest {

	/**
	 * Takes params as alternating names and values, so an odd count fails on params[i + 1]. The
	 * last argument, 100, is the count used when the request gives none, as the max results of 100
	 * in the second test show.
	 */
	private static AssetQuery query(String type, String... params) throws Exception {
		MultivaluedMapImpl map = new MultivaluedMapImpl();
		for (int i = 0; i < params.length; i += 2) {
			map.add(params[i], params[i + 1]);
		}
		return new BaseAssetsSearchService().getAssetQuery(type, map, 100);
	}

	@Test
	void joinsTextSiteAndTypeAndPages() throws Exception {
		// A sort parameter carries its field and direction in its name, with an empty value.
		// sortfield:name:desc becomes the sort order [name desc].
		AssetQuery q = query("Article", "q", "spring", "startindex", "2", "count", "5", "sortfield:name:desc", "");
		// The site id is ANDed to the text condition first, and AssetType is ANDed outside that.
		// This gives the nesting ((text AND siteid) AND AssetType).
		QueryExpressionImpl e = (QueryExpressionImpl) BeanFactory.getQueryExpression("Article", q, 1000000000002L);
		assertEquals("((text CONTAINS spring AND siteid EQUALS 1000000000002) AND AssetType EQUALS Article)",
				e.toString());
		assertEquals(5, e.getMaxResults());
		assertEquals(2, e.getStartIndex());
		assertEquals("[name desc]", e.getSortOrder().toString());
	}

	@Test
	void orsConditionsOnOneFieldAndAndsFields() throws Exception {
		// Two equals conditions on the same field are joined by OR, while different fields are
		// joined by AND at the top. The range value 1:9 is split at the colon into the bounds [1,
		// 9].
		AssetQuery q = query(null, "field:name:equals", "a", "field:name:equals", "b", "field:wordcount:range", "1:9");
		QueryExpressionImpl e = (QueryExpressionImpl) BeanFactory.getQueryExpression("Global", q, null);
		String s = e.toString();
		assertEquals(QueryExpressionImpl.Junction.AND, e.getJunction(), s);
		assertEquals(true, s.contains("(name EQUALS a OR name EQUALS b)"), s);
		assertEquals(true, s.contains("wordcount RANGE [1, 9]"), s);
		assertEquals(100, e.getMaxResults());
	}

	@Test
	void buildsNothingForNothingAndFailsForAnUnknownSource() throws Exception {
		// A fields parameter alone sets no condition, so no expression is built and null comes
		// back. An unknown source such as Gadget makes building throw. fields is split at commas
		// into the attribute list, in the order given.
		assertNull(BeanFactory.getQueryExpression("Global", query(null, "fields", "name"), null));
		AssetQuery q = query("Gadget", "q", "x");
		assertThrows(SearchEngineException.class, () -> BeanFactory.getQueryExpression("Gadget", q, null));
		assertEquals(List.of("name", "wordcount"), query(null, "fields", "name,wordcount").getAttributes());
	}
}
