/*
 * Runs searches through the webapp against three articles that are created once, before any test.
 * IDS keeps their generated ids in creation order, so tests can check ids and links in the hits.
 * names() pulls the last word of each name field in a reply, so results compare as short lists
 * such as alpha, beta, gamma. Each test asks for sorting or for one exact hit, so these lists have
 * a fixed order.
 */
package com.ralbevex.rest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Search through the search engine: the five search paths, q, field: with each operation, sortfield:, fields,
 * startindex, count and countonly, hits following asset writes, and the refusals. Each run searches for its own
 * word, so only its own assets are hit.
 */
class SearchTest extends WebappTestBase {

	private static final String NS = "http://www.ralbevex.com/schema/rest/1.0";
	private static final String ARTICLES = "/sites/FirstSite/types/Article/assets/";
	/**
	 * Letters and digits only, so the word can go into q= without encoding.
	 */
	private static final String WORD = "zq" + System.nanoTime();
	/**
	 * Filled in creation order: index 0 is alpha, 1 is beta and 2 is gamma.
	 */
	private static final List<String> IDS = new ArrayList<String>();

	/**
	 * The id is inserted as given: create passes 0, and the update in followsAssetWrites passes
	 * the real id. The headline is Headline of plus the name, which the headline searches depend
	 * on.
	 */
	private static String article(String id, String name, int wordcount) {
		return "<a:assetBean xmlns:a=\"" + NS + "\"><id>Article:" + id + "</id><name>" + name + "</name>"
				+ "<publist>FirstSite</publist><subtype>News</subtype><attribute><name>headline</name><data><stringValue>"
				+ "Headline of " + name + "</stringValue></data></attribute><attribute><name>wordcount</name><data>"
				+ "<integerValue>" + wordcount + "</integerValue></data></attribute></a:assetBean>";
	}

	static String create(String name, int wordcount) throws Exception {
		// PUTs to id 0, which asks for a new asset. The assigned number is read from the first
		// <id>Article:n</id> in the reply, and the find assert fails the test if the reply has
		// none.
		Reply r = call("PUT", ARTICLES + "0?" + ADMIN, "application/xml", article("0", name, wordcount));
		assertEquals(200, r.status, r.body);
		Matcher m = Pattern.compile("<id>Article:(\\d+)</id>").matcher(r.body);
		assertTrue(m.find(), r.body);
		return m.group(1);
	}

	/**
	 * Runs once for the class, so all tests share these three articles, with word counts 5, 50 and
	 * 500.
	 */
	@BeforeAll
	static void createArticles() throws Exception {
		IDS.add(create(WORD + " alpha", 5));
		IDS.add(create(WORD + " beta", 50));
		IDS.add(create(WORD + " gamma", 500));
	}

	/**
	 * Needed where a value holds spaces, as WORD + " alpha" does.
	 */
	private static String enc(String s) {
		return URLEncoder.encode(s, StandardCharsets.UTF_8);
	}

	private static Reply search(String path, String query) throws Exception {
		Reply r = get(path + "?" + query + "&" + ADMIN);
		assertEquals(200, r.status, r.body);
		return r;
	}

	private static List<String> names(Reply r) {
		List<String> names = new ArrayList<String>();
		// The greedy [^<]* runs to the last space inside the data, so the group is the name's last
		// word: WORD alpha gives alpha. Hits without a name field add nothing.
		Matcher m = Pattern.compile("<fieldname>name</fieldname><data>[^<]* (\\w+)</data>").matcher(r.body);
		while (m.find()) {
			names.add(m.group(1));
		}
		return names;
	}

	@Test
	void searchesEverything() throws Exception {
		// Ascending sort by name gives alpha, beta, gamma, and fields limits each hit to name and
		// wordcount.
		Reply r = search("/search", "q=" + WORD + "&sortfield:name&fields=name,wordcount");
		assertEquals("3", tag(r.body, "total"), r.body);
		assertEquals(List.of("alpha", "beta", "gamma"), names(r));
		assertTrue(r.body.contains("<id>Article:" + IDS.get(0) + "</id>"), r.body);
		assertTrue(r.body.contains("<fieldname>wordcount</fieldname><data>5</data>"), r.body);
	}

	@Test
	void searchesAType() throws Exception {
		// Descending order is gamma, beta, alpha. Start index 1 and count 1 return beta alone,
		// while total stays 3.
		Reply r = search("/types/Article/search", "q=" + WORD + "&sortfield:name:desc&startindex=1&count=1");
		assertEquals("3", tag(r.body, "total"), r.body);
		assertEquals("1", tag(r.body, "count"), r.body);
		assertEquals(List.of("beta"), names(r));
	}

	@Test
	void searchesASite() throws Exception {
		// %20 encodes a space, so both words are in the query and only gamma holds both. The same
		// word searched on AdminSite finds 0, because the articles are published to FirstSite.
		Reply r = search("/sites/FirstSite/search", "q=" + WORD + "%20gamma");
		assertEquals(List.of("gamma"), names(r));
		assertTrue(r.body.contains("<href>" + base() + ARTICLES + IDS.get(2) + "</href>"), r.body);
		assertEquals("0", tag(search("/sites/AdminSite/search", "q=" + WORD).body, "total"));
	}

	@Test
	void searchesATypeInASite() throws Exception {
		// Both field filters must hold. The headline holds WORD for all three articles, and a name
		// starting with WORD b narrows the hits to beta.
		Reply r = search("/sites/FirstSite/types/Article/search", "field:headline=" + WORD + "&field:name:startswith="
				+ enc(WORD + " b"));
		assertEquals(List.of("beta"), names(r));
		assertTrue(r.body.contains("<href>" + base() + ARTICLES + IDS.get(1) + "</href>"), r.body);
	}

	@Test
	void countsTheAssetsOfATypeInASite() throws Exception {
		// countonly still computes the total of 3, but reports a count of 0 and returns no asset
		// entries.
		Reply r = search("/sites/FirstSite/types/Article/assets", "q=" + WORD + "&countonly=true");
		assertEquals("3", tag(r.body, "total"), r.body);
		assertEquals("0", tag(r.body, "count"), r.body);
		assertFalse(r.body.contains("<assetinfo"), r.body);
	}

	@Test
	void matchesByEachOperation() throws Exception {
		String w = "q=" + WORD + "&sortfield:name&";
		// Equals matches even though the value is given as ALPHA in capitals.
		assertEquals(List.of("alpha"), names(search("/search", w + "field:name:equals=" + enc(WORD + " ALPHA"))));
		assertEquals(List.of("beta"), names(search("/search", w + "field:headline=beta")));
		assertEquals(List.of("gamma"), names(search("/search", w + "field:headline:phrase=" + enc("of " + WORD + " gamma"))));
		// *a*a needs an earlier a and a final a. alpha and gamma have both; beta has only its
		// final a, and WORD holds no a.
		assertEquals(List.of("alpha", "gamma"), names(search("/search", w + "field:name:wildcard=" + enc("*a*a"))));
		// gamna differs from gamma by one letter; none of the other names is matched.
		assertEquals(List.of("gamma"), names(search("/search", w + "field:name:similar=gamna")));
		// range is exclusive, and numbers compare as numbers
		assertEquals(List.of("beta"), names(search("/search", w + "field:wordcount:range=5:500")));
		// several values of one field: any of them
		assertEquals(List.of("alpha", "gamma"), names(search("/search", w + "field:name:equals=" + enc(WORD + " alpha")
				+ "&field:name:equals=" + enc(WORD + " gamma"))));
	}

	@Test
	void followsAssetWrites() throws Exception {
		// A word of its own keeps this test's searches on the one article it creates.
		String word = WORD + "x";
		String id = create(word + " delta", 1);
		assertEquals(List.of("delta"), names(search("/types/Article/search", "q=" + word)));
		// The POST renames the same id to epsilon. The searches that follow expect the index to
		// hold the new name and no longer the old one, and the delete to remove the asset from it.
		Reply r = call("POST", ARTICLES + id + "?" + ADMIN, "application/xml", article(id, word + " epsilon", 1));
		assertEquals(200, r.status, r.body);
		assertEquals(List.of("epsilon"), names(search("/search", "q=" + word)));
		assertEquals("0", tag(search("/search", "q=delta%20" + word).body, "total"));
		assertEquals(204, call("DELETE", ARTICLES + id + "?" + ADMIN, "application/xml", null).status);
		assertEquals("0", tag(search("/types/Article/search", "q=" + word).body, "total"));
	}

	@Test
	void refusesWhatTheCodeRefuses() throws Exception {
		// 404 for a type that does not exist.
		assertEquals(404, get("/types/Gadget/search?q=x&" + ADMIN).status);
		// the grant is checked first, and no one holds one on an unknown site
		assertEquals(403, get("/sites/Nowhere/search?q=x&" + ADMIN).status);
		// A range with an empty lower bound is a bad request.
		assertEquals(400, get("/search?field:wordcount:range=:5&" + ADMIN).status);
		// A caller whose groups hold no grant is refused.
		assertEquals(403, get("/search?q=x&authusername=viewer&authuserid=2").status);
		// a type with no index of its own
		assertEquals(500, get("/types/Page/search?q=x&" + ADMIN).status);
		// nothing asked: no hits
		assertEquals("0", tag(search("/search", "count=5").body, "total"));
	}
}
