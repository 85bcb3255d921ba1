/*
 * Covers the engage endpoints on FirstSite: segments found from visitor data, the Featured
 * recommendation by segment names or by visitor data, and visitor history written by POST and read
 * back by time window. It also covers refusals for a user without grant and for missing or unknown
 * inputs. Each test gets a fresh random visitor id from visitor(), so the visitor data the server
 * keeps from one test cannot affect another. ids() collects every id element in order, so results
 * compare as lists of type:id values.
 */
package com.ralbevex.rest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/** Segments, recommendations and visitor history, and their refusals. */
class EngageTest extends WebappTestBase {

	/**
	 * A user without grant, used only in the refusal test.
	 */
	private static final String VIEWER = "authusername=viewer&authuserid=2";
	private static final String SEGMENTS = "/sites/FirstSite/engage/segments?";
	private static final String FEATURED = "/sites/FirstSite/engage/recommendation/Featured?";
	private static final String HISTORY = "/visitor/visitorhistory?";

	private static String visitor() {
		// A new id on each call, so a test that needs the same visitor twice must keep the value,
		// as keepsTheVisitorDataBetweenCalls does.
		return "v-" + UUID.randomUUID();
	}

	/** The ids (type:id) of the assets in an answer, in order. */
	private static List<String> ids(Reply r) {
		assertEquals(200, r.status, r.body);
		List<String> ids = new ArrayList<String>();
		// Captures every id element, whatever its asset type.
		Matcher m = Pattern.compile("<id>([^<]*)</id>").matcher(r.body);
		while (m.find()) {
			ids.add(m.group(1));
		}
		return ids;
	}

	private static List<String> segments(String data) throws Exception {
		// Each call uses a fresh visitor, so only the data given here decides the segments.
		return ids(get(SEGMENTS + "visitorid=" + visitor() + "&" + data + "&" + ADMIN));
	}

	@Test
	void givesTheSegmentsTheVisitorDataMeets() throws Exception {
		Reply r = get(SEGMENTS + "visitorid=" + visitor() + "&gender=female&age=25&" + ADMIN);
		// Female at age 25 meets both segments, given in this order.
		assertEquals(List.of("Segments:1000000000201", "Segments:1000000000202"), ids(r));
		assertTrue(r.body.contains("<fieldname>name</fieldname><data>Women</data>"), r.body);
		assertTrue(r.body.contains("/REST/sites/FirstSite/types/Segments/assets/1000000000202</href>"), r.body);
		// a segment has no subtype: the field comes without data
		Reply sub = get(SEGMENTS + "visitorid=" + visitor() + "&gender=female&fields=name,subtype&" + ADMIN);
		assertEquals(200, sub.status, sub.body);
		// A field the asset lacks still appears, with its name and no data element.
		assertTrue(sub.body.contains("<fieldinfo><fieldname>subtype</fieldname></fieldinfo>"), sub.body);
	}

	@Test
	void appliesEachKindOfSegmentRule() throws Exception {
		// Each line sends a different set of visitor data and expects its own segments: none for
		// male 31, 202 for age 18, 203 for the Gardening-spring campaign, and none for gardening
		// with customer=yes.
		assertEquals(List.of(), segments("gender=male&age=31"));
		assertEquals(List.of("Segments:1000000000202"), segments("age=18"));
		assertEquals(List.of("Segments:1000000000203"), segments("campaign=Gardening-spring"));
		assertEquals(List.of(), segments("campaign=gardening&customer=yes"));
	}

	@Test
	void keepsTheVisitorDataBetweenCalls() throws Exception {
		String v = visitor();
		// The second call sends only age=20 for the same visitor and still gets 201, which the
		// first call matched on gender, so the server kept the gender.
		assertEquals(List.of("Segments:1000000000201"), ids(get(SEGMENTS + "visitorid=" + v + "&gender=female&" + ADMIN)));
		assertEquals(List.of("Segments:1000000000201", "Segments:1000000000202"),
				ids(get(SEGMENTS + "visitorid=" + v + "&age=20&" + ADMIN)));
	}

	@Test
	void recommendsForNamedSegments() throws Exception {
		Reply r = get(FEATURED + "segments=Women&" + ADMIN);
		assertEquals(List.of("Article:1000000000101", "Article:1000000000102"), ids(r));
		// Each recommended asset's fields start with confidence and rating, then the requested
		// fields such as name.
		assertTrue(r.body.contains("<fieldname>confidence</fieldname><data>90</data></fieldinfo><fieldinfo>"
				+ "<fieldname>rating</fieldname><data>5</data></fieldinfo><fieldinfo><fieldname>name</fieldname>"
				+ "<data>Welcome</data>"), r.body);
		// maxcount=1 keeps only the first of the two.
		assertEquals(List.of("Article:1000000000101"), ids(get(FEATURED + "segments=Women&maxcount=1&" + ADMIN)));
		// Welcome has no byline: the field comes without data
		Reply byline = get(FEATURED + "segments=Women&maxcount=1&fields=name,byline&" + ADMIN);
		assertEquals(200, byline.status, byline.body);
		assertTrue(byline.body.contains("<fieldinfo><fieldname>byline</fieldname></fieldinfo>"), byline.body);
	}

	@Test
	void recommendsForTheVisitorData() throws Exception {
		Reply r = get(FEATURED + "visitorid=" + visitor() + "&age=20&maxcount=2&fields=name,subtype&" + ADMIN);
		// For this visitor, 103 comes before 101, with confidences 75 and 60.
		assertEquals(List.of("Article:1000000000103", "Article:1000000000101"), ids(r));
		assertTrue(r.body.contains("<data>75</data>") && r.body.contains("<data>60</data>"), r.body);
		assertTrue(r.body.contains("<fieldname>subtype</fieldname><data>Feature</data>"), r.body);
		// fields limits the extra fields to name and subtype, so description is absent.
		assertFalse(r.body.contains("<fieldname>description</fieldname>"), r.body);
	}

	@Test
	void recordsHistoryAndReadsItBackByTime() throws Exception {
		String v = visitor();
		String def = "historyDef=purchases&visitorid=" + v + "&";
		// Each paramN and valueN pair becomes one key and value of a history record, and the POST
		// answers 201.
		assertEquals(201, call("POST", HISTORY + def + "param1=sku&value1=A1&param2=qty&value2=2&" + ADMIN,
				"application/xml", null).status);
		// The pauses place between strictly after the first record and before the second, and
		// after is taken once the second is written.
		Thread.sleep(20);
		long between = System.currentTimeMillis();
		Thread.sleep(20);
		assertEquals(201, call("POST", HISTORY + def + "param1=sku&value1=B7&" + ADMIN, "application/xml", null).status);
		long after = System.currentTimeMillis();

		Reply all = get(HISTORY + def + ADMIN);
		assertEquals(200, all.status, all.body);
		// Each record's pairs come back with qty before sku, not in the order they were posted,
		// and the records come back in the order they were written.
		assertTrue(all.body.contains("<keyValuePairs><keyValuePair><key>qty</key><value>2</value></keyValuePair>"
				+ "<keyValuePair><key>sku</key><value>A1</value></keyValuePair></keyValuePairs><keyValuePairs>"
				+ "<keyValuePair><key>sku</key><value>B7</value></keyValuePair></keyValuePairs>"), all.body);
		// The window from between to after holds only the B7 record.
		Reply later = get(HISTORY + def + "starttime=" + between + "&endtime=" + after + "&" + ADMIN);
		assertTrue(later.body.contains("B7") && !later.body.contains("A1"), later.body);
		// With only an endtime of between, the earlier A1 record alone comes back.
		Reply earlier = get(HISTORY + def + "endtime=" + between + "&" + ADMIN);
		assertTrue(earlier.body.contains("A1") && !earlier.body.contains("B7"), earlier.body);
	}

	@Test
	void refusesAUserWithoutGrant() throws Exception {
		// A user without grant is refused with 403 on every engage call, reads and the history
		// POST alike.
		assertEquals(403, get(SEGMENTS + "visitorid=v1&" + VIEWER).status);
		assertEquals(403, get(FEATURED + "segments=Women&" + VIEWER).status);
		assertEquals(403, call("POST", HISTORY + "visitorid=v1&historyDef=purchases&" + VIEWER, "application/xml",
				null).status);
		assertEquals(403, get(HISTORY + "visitorid=v1&historyDef=purchases&" + VIEWER).status);
	}

	@Test
	void refusesAMissingOrUnknownVisitorSegmentOrRecommendation() throws Exception {
		// A segment lookup without a visitorid, or a recommendation with neither segments nor a
		// visitor, answers 500.
		assertEquals(500, get(SEGMENTS + "gender=female&" + ADMIN).status);
		assertEquals(500, get(FEATURED + "maxcount=2&" + ADMIN).status);
		// A single unknown segment name fails the whole call even though Women is known, and an
		// unknown recommendation name also answers 500.
		assertEquals(500, get(FEATURED + "segments=Women,Nobody&" + ADMIN).status);
		assertEquals(500, get("/sites/FirstSite/engage/recommendation/Nothing?segments=Women&" + ADMIN).status);
	}

	@Test
	void refusesAHistoryWithoutVisitorOrDefinition() throws Exception {
		// A history POST without a visitorid, or without a historyDef, answers 500.
		assertEquals(500, call("POST", HISTORY + "historyDef=purchases&param1=sku&value1=A1&" + ADMIN,
				"application/xml", null).status);
		assertEquals(500, call("POST", HISTORY + "visitorid=v-none&" + ADMIN, "application/xml", null).status);
	}
}
