/*
 * Runs the dbbasic database search over the seeded Articles whose names start with Lantern. It
 * checks which of them come back, in what order, with what totals and fields, how each field
 * operation turns into a database condition, and which requests are refused. ids() reduces each
 * answer to the last two digits of the matching Article ids, so results compare as short lists.
 */
package com.ralbevex.rest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/** The database search (searchengine=dbbasic) over the seeded 'Lantern ...' Articles. */
class AssetSearchTest extends WebappTestBase {

	/**
	 * %25 is the URL encoding of %, so the name filter is Lantern%, the pool of seeded Lantern
	 * articles. The admin credentials follow it.
	 */
	private static final String DB = "searchengine=dbbasic&field:name=Lantern%25&" + ADMIN;

	/** The numbers of the asset ids in the answer, in order. */
	private static List<String> ids(Reply r) {
		// ids() asserts the 200 first, so every call made through it also checks the status.
		assertEquals(200, r.status, r.body);
		List<String> ids = new ArrayList<String>();
		// Only ids of the form Article:10000000006NN are captured, and the group keeps the last
		// two digits: Article:1000000000602 gives "02".
		Matcher m = Pattern.compile("<id>Article:10000000006(\\d\\d)</id>").matcher(r.body);
		while (m.find()) {
			ids.add(m.group(1));
		}
		return ids;
	}

	@Test
	void searchesATypeInEverySite() throws Exception {
		Reply r = get("/types/Article/search?sortfield:name&fields=name,subtype,createddate&" + DB);
		// Sorting by name puts 04 before 03, so the result follows names, not ids; all four
		// Lantern articles are counted across the sites.
		assertEquals(Arrays.asList("01", "02", "04", "03"), ids(r));
		assertTrue(r.body.contains("<total>4</total>") && r.body.contains("<count>4</count>"), r.body);
		assertTrue(r.body.contains("<fieldname>subtype</fieldname><data>Feature</data>"), r.body);
		assertTrue(r.body.contains("<fieldname>createddate</fieldname><data>2024-03-01T09:00:00.000Z</data>"), r.body);
		// A search made without a site gives no href for its assets; the site-scoped search below
		// does.
		assertFalse(r.body.contains("<href>"), r.body);
	}

	@Test
	void searchesATypeInASiteSortedAndPaged() throws Exception {
		Reply r = get("/sites/FirstSite/types/Article/search?sortfield:name:desc&startindex=1&count=1&" + DB);
		assertEquals(Arrays.asList("02"), ids(r));
		// Within FirstSite only three match. Descending by name, skipping one and keeping one
		// gives 02, and the startindex is echoed back.
		assertTrue(r.body.contains("<total>3</total>") && r.body.contains("<startindex>1</startindex>"), r.body);
		assertTrue(r.body.contains("/REST/sites/FirstSite/types/Article/assets/1000000000602</href>"), r.body);
		assertTrue(r.body.contains("<fieldname>description</fieldname><data>A feature on the craft</data>"), r.body);
	}

	@Test
	void countsTheAssetsOfATypeInASite() throws Exception {
		Reply r = get("/sites/FirstSite/types/Article/assets?countonly=true&field:subtype:equals=News&" + DB);
		assertEquals(200, r.status, r.body);
		// countonly answers with the count of News Articles, 2, and lists no assetinfo.
		assertTrue(r.body.contains("<count>2</count>") && !r.body.contains("<assetinfo>"), r.body);
	}

	@Test
	void mapsContainsToLikeWithPercentWildcards() throws Exception {
		// %craft matches descriptions that end in craft, while a bare "craft" matches none, so no
		// wildcards are added to the value.
		assertEquals(Arrays.asList("02"), ids(get("/types/Article/search?field:description=%25craft&" + DB)));
		assertEquals(Arrays.asList(), ids(get("/types/Article/search?field:description=craft&" + DB)));
	}

	@Test
	void mapsRangeToAnInclusiveBetween() throws Exception {
		// Both ends of the name range are kept: "Lantern route" (03) is in the result, and the
		// sort orders the three matches.
		assertEquals(Arrays.asList("02", "04", "03"), ids(get("/types/Article/search?sortfield:name"
				+ "&field:name:range=Lantern%20makers:Lantern%20route&searchengine=dbbasic&" + ADMIN)));
		// A date range works the same way over createddate, giving 02 and 03.
		assertEquals(Arrays.asList("02", "03"),
				ids(get("/types/Article/search?field:createddate:range=2024-03-05:2024-03-21&" + DB)));
	}

	@Test
	void mapsTheOtherOperationsToEquals() throws Exception {
		// Each of the four operations gives only the exact name match 03. startswith=Lantern below
		// finds nothing, which shows no prefix match is made.
		for (String op : new String[] { "equals", "startswith", "wildcard", "similar" }) {
			assertEquals(Arrays.asList("03"), ids(get("/types/Article/search?field:name:" + op
					+ "=Lantern%20route&searchengine=dbbasic&" + ADMIN)), op);
		}
		assertEquals(Arrays.asList(), ids(get("/types/Article/search?field:name:startswith=Lantern&searchengine=dbbasic&"
				+ ADMIN)));
	}

	@Test
	void findsDeletedAssetsOnlyByStatus() throws Exception {
		// A search without a status filter leaves out 05; naming its status VO explicitly is the
		// only way to get it.
		assertFalse(ids(get("/types/Article/search?" + DB)).contains("05"));
		assertEquals(Arrays.asList("05"), ids(get("/types/Article/search?field:status:equals=VO&" + DB)));
	}

	@Test
	void refuses() throws Exception {
		// A range with an empty lower bound is refused with 400.
		assertEquals(400, get("/types/Article/search?field:createddate:range=:2024-03-05&" + DB).status);
		assertEquals(403, get("/types/Article/search?searchengine=dbbasic&authusername=viewer&authuserid=2").status);
		// no grant holds for a site that does not exist, and the grant check comes first
		assertEquals(403, get("/sites/NoSuchSite/types/Article/search?" + DB).status);
		// a search without a type, or with an unknown one: DBSearchService's NotFoundException (404)
		Reply r = get("/sites/FirstSite/search?" + DB);
		assertEquals(404, r.status, r.body);
		assertTrue(r.body.contains("AssetType null does not exist"), r.body);
		assertEquals(404, get("/types/NoSuchType/search?" + DB).status);
	}
}
