/*
 * Creates an Article with buffer=true and checks that it is still written. The PUT answers 200
 * with an empty body. A dbbasic search for the exact name then must find one match, and reading
 * that match must show the headline and that admin created it. The test relies on the buffered
 * write being done by the time the search runs.
 */
package com.ralbevex.rest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/** A buffered create: LocalAssetProducer sends the asset to the group assets, whose consumer writes it. */
class BufferedAssetTest extends WebappTestBase {

	@Test
	void writesABufferedAssetThroughTheConsumer() throws Exception {
		String bean = "<a:assetBean xmlns:a=\"http://www.ralbevex.com/schema/rest/1.0\"><id>Article:0</id>"
				+ "<name>Buffered lantern</name><publist>FirstSite</publist><subtype>News</subtype><attribute>"
				+ "<name>headline</name><data><stringValue>Queued</stringValue></data></attribute></a:assetBean>";
		Reply put = call("PUT", "/sites/FirstSite/types/Article/assets/0?buffer=true&" + ADMIN, "application/xml",
				bean);
		assertEquals(200, put.status, put.body);
		// The buffered PUT returns no bean, so the id must be found by searching for the name.
		assertEquals("", put.body);

		Reply found = get("/sites/FirstSite/types/Article/assets?searchengine=dbbasic"
				+ "&field:name:equals=Buffered%20lantern&" + ADMIN);
		// Exactly one asset may carry this name for the search to pass.
		assertTrue(found.body.contains("<total>1</total>"), found.body);
		Matcher m = Pattern.compile("<id>Article:(\\d+)</id>").matcher(found.body);
		assertTrue(m.find(), found.body);
		Reply r = get("/sites/FirstSite/types/Article/assets/" + m.group(1) + "?" + ADMIN);
		assertEquals(200, r.status, r.body);
		// The created asset holds the queued headline, and its createdby starts with admin, the
		// caller of the PUT.
		assertTrue(r.body.contains("<stringValue>Queued</stringValue>") && r.body.contains("<createdby>admin"), r.body);
	}
}
