/*
 * Exercises the /indexes resource: listing, reading, creating with PUT, updating with POST, and
 * deleting, for a type index and for Global. Request bodies come from the index and status
 * helpers, which build indexConfigBean XML, plus one JSON body. Each change is checked by reading
 * back with get, and Global's state is also checked through /search hit counts. The last test
 * checks which requests are refused and the status codes they get.
 */
package com.ralbevex.rest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** The index configuration jobs: list, read, create, update and delete, for Global and a type; the refusals. */
class IndexesTest extends WebappTestBase {

	/**
	 * Namespace bound to the i prefix on the indexConfigBean root element.
	 */
	private static final String NS = "http://www.ralbevex.com/schema/rest/1.0";

	/**
	 * Fragments for fields and statuses are spliced in verbatim, so callers pass field descriptors
	 * or ALL, followed by zero or more status() results.
	 */
	static String index(String name, String fields, String statuses) {
		return "<i:indexConfigBean xmlns:i=\"" + NS + "\"><name>" + name + "</name><uniqueIdField>id</uniqueIdField>"
				+ "<defaultSearchField>text</defaultSearchField><searchEngine>lucene</searchEngine>"
				+ "<sortableFields>name</sortableFields>" + fields + "<properties><name>language</name><value>en"
				+ "</value></properties>" + statuses + "</i:indexConfigBean>";
	}

	/**
	 * One statusObjects element pairing an asset type with an index status.
	 */
	static String status(String type, String status) {
		return "<statusObjects><assettype>" + type + "</assettype><indexStatus>" + status + "</indexStatus>"
				+ "</statusObjects>";
	}

	/**
	 * Sent in place of field descriptors.
	 */
	private static final String ALL = "<indexAllFields>true</indexAllFields>";

	@Test
	void listsTheIndexes() throws Exception {
		Reply r = get("/indexes?" + ADMIN);
		assertEquals(200, r.status, r.body);
		assertTrue(r.body.contains("<name>Global</name><href>" + base() + "/indexes/Global</href>"), r.body);
		assertTrue(r.body.contains("<name>Article</name>"), r.body);
		assertTrue(r.body.contains("<assettype>Article</assettype><indexStatus>ENABLED</indexStatus>"), r.body);
	}

	@Test
	void readsOneIndex() throws Exception {
		Reply r = get("/indexes/Article?" + ADMIN);
		assertEquals(200, r.status, r.body);
		assertTrue(r.body.contains("<defaultSearchField>text</defaultSearchField>"), r.body);
		assertTrue(r.body.contains("<fieldDescriptors><name>headline</name><type>TEXT</type><tokenized>true"
				+ "</tokenized><stored>true</stored><boost>2</boost></fieldDescriptors>"), r.body);
		assertTrue(r.body.contains("<properties><name>language</name><value>en</value></properties>"), r.body);
		assertEquals(404, get("/indexes/Nothing?" + ADMIN).status);
	}

	@Test
	void createsUpdatesAndDeletesATypeIndex() throws Exception {
		String fields = "<fieldDescriptors><name>tooltip</name><type>TEXT</type><tokenized>true</tokenized>"
				+ "<stored>true</stored><boost>3</boost></fieldDescriptors>";
		Reply r = call("PUT", "/indexes/Page?" + ADMIN, "application/xml", index("Page", fields, status("Page", "ENABLED")));
		assertEquals(200, r.status, r.body);
		r = get("/indexes/Page?" + ADMIN);
		assertTrue(r.body.contains("<boost>3</boost>") && r.body.contains("<indexStatus>ENABLED</indexStatus>"), r.body);

		// The JSON update holds no descriptors. The reads that follow show the tooltip descriptor
		// from the PUT is gone, so POST replaces the whole config rather than merging.
		r = call("POST", "/indexes/Page?" + ADMIN, "application/json",
				"{\"name\":\"Page\",\"uniqueIdField\":\"id\",\"defaultSearchField\":\"name\",\"searchEngine\":\"lucene\","
						+ "\"indexAllFields\":true,\"statusObjects\":[{\"assettype\":\"Page\",\"indexStatus\":\"PAUSED\"}]}");
		assertEquals(200, r.status, r.body);
		r = get("/indexes/Page?" + ADMIN);
		assertTrue(r.body.contains("<indexAllFields>true</indexAllFields>"), r.body);
		assertTrue(r.body.contains("<indexStatus>PAUSED</indexStatus>"), r.body);
		assertFalse(r.body.contains("<fieldDescriptors>"), r.body);

		// After DELETE the type index can no longer be read and is missing from the list.
		assertEquals(200, call("DELETE", "/indexes/Page?" + ADMIN, "application/xml", null).status);
		assertEquals(404, get("/indexes/Page?" + ADMIN).status);
		assertFalse(get("/indexes?" + ADMIN).body.contains("<name>Page</name>"));
	}

	@Test
	void updatesAndDeletesGlobal() throws Exception {
		String global = index("Global", ALL, status("Article", "PAUSED") + status("Page", "ENABLED"));
		Reply r = call("POST", "/indexes/Global?" + ADMIN, "application/xml", global);
		assertEquals(200, r.status, r.body);
		assertTrue(get("/indexes/Global?" + ADMIN).body.contains("<assettype>Article</assettype><indexStatus>PAUSED"));
		// Asset 1000000000101 is an Article. With Article PAUSED in Global, a search for it
		// returns no hits.
		assertTrue(get("/search?field:id:equals=1000000000101&" + ADMIN).body.contains("<total>0</total>"));

		// Global is kept on delete, its types DISABLED (and so no longer listed)
		assertEquals(200, call("DELETE", "/indexes/Global?" + ADMIN, "application/xml", null).status);
		// Global still reads as 200 after delete, but it has no status objects left.
		r = get("/indexes/Global?" + ADMIN);
		assertEquals(200, r.status, r.body);
		assertFalse(r.body.contains("<statusObjects>"), r.body);

		r = call("PUT", "/indexes/Global?" + ADMIN, "application/xml", index("Global", ALL, status("Article", "ENABLED")));
		assertEquals(200, r.status, r.body);
		assertTrue(get("/indexes/Global?" + ADMIN).body.contains("<assettype>Article</assettype><indexStatus>ENABLED"));
		// Once Article is ENABLED again, the same search finds one hit.
		assertTrue(get("/search?field:id:equals=1000000000101&" + ADMIN).body.contains("<total>1</total>"));
	}

	@Test
	void refusesAnUnknownTypeAndAnotherStatus() throws Exception {
		// Gadget is not a known asset type, so the request gets 404.
		Reply r = call("PUT", "/indexes/Gadget?" + ADMIN, "application/xml", index("Gadget", ALL, status("Gadget", "ENABLED")));
		assertEquals(404, r.status, r.body);
		// DISABLED is refused as a requested status with 500, and the 404 that follows shows no
		// Page index was created.
		r = call("PUT", "/indexes/Page?" + ADMIN, "application/xml", index("Page", ALL, status("Page", "DISABLED")));
		assertEquals(500, r.status, r.body);
		assertEquals(404, get("/indexes/Page?" + ADMIN).status);
		// The viewer is refused even the list.
		assertEquals(403, get("/indexes?authusername=viewer&authuserid=2").status);
	}
}
