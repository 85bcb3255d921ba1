package com.ralbevex.rest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

class AssetsTest extends WebappTestBase {

	private static final String NS = "http://www.ralbevex.com/schema/rest/1.0";
	private static final String ARTICLES = "/sites/FirstSite/types/Article/assets/";
	private static final String ATTRS = attr("headline", "<stringValue>Big news</stringValue>")
			+ attr("wordcount", "<integerValue>42</integerValue>") + attr("readers", "<longValue>7000</longValue>")
			+ attr("rating", "<doubleValue>4.5</doubleValue>")
			+ attr("publishdate", "<dateValue>2024-06-01T08:00:00.000Z</dateValue>")
			+ attr("seealso", "<stringList>Article:1000000000101</stringList>")
			+ attr("keywords", "<stringList>spring</stringList><stringList>news</stringList>")
			+ attr("byline", "<structValue><item><name>author</name><data><stringValue>Ann</stringValue></data></item>"
					+ "</structValue>")
			+ attr("image", "<blobValue><filename>a.txt</filename><filedata>aGVsbG8=</filedata></blobValue>");

	private static String attr(String name, String data) {
		return "<attribute><name>" + name + "</name><data>" + data + "</data></attribute>";
	}

	private static String article(String id, String name, String extra) {
		return "<a:assetBean xmlns:a=\"" + NS + "\"><id>Article:" + id + "</id><name>" + name + "</name>"
				+ "<publist>FirstSite</publist><subtype>News</subtype>" + extra + "</a:assetBean>";
	}

	private static String create(String name) throws Exception {
		Reply r = call("PUT", ARTICLES + "0?" + ADMIN, "application/xml", article("0", name, ATTRS));
		assertEquals(200, r.status, r.body);
		Matcher m = Pattern.compile("<id>Article:(\\d+)</id>").matcher(r.body);
		assertTrue(m.find(), r.body);
		assertFalse("0".equals(m.group(1)));
		return m.group(1);
	}

	private static String tag(String body, String tag) {
		Matcher m = Pattern.compile("<" + tag + ">([^<]*)</" + tag + ">").matcher(body);
		return m.find() ? m.group(1) : null;
	}

	@Test
	void readsASeededAsset() throws Exception {
		Reply r = get(ARTICLES + "1000000000101?" + ADMIN);
		assertEquals(200, r.status, r.body);
		assertTrue(r.body.contains("<name>Welcome</name>"), r.body);
		assertTrue(r.body.contains("<associatedAsset>Article:1000000000103</associatedAsset>"), r.body);
	}

	@Test
	void createsAnAssetAndReadsItWhole() throws Exception {
		String id = create("Fresh");
		Reply r = get(ARTICLES + id + "?" + ADMIN);
		assertEquals(200, r.status, r.body);
		for (String part : new String[] { "<stringValue>Big news</stringValue>", "<integerValue>42</integerValue>",
				"<longValue>7000</longValue>", "<doubleValue>4.5</doubleValue>", "<stringList>spring</stringList>",
				"<stringList>Article:1000000000101</stringList>", "<stringValue>Ann</stringValue>",
				"2024-06-01T08:00:00", "<publist>FirstSite</publist>", "<subtype>News</subtype>", "a.txt" }) {
			assertTrue(r.body.contains(part), part + " in " + r.body);
		}
	}
}
