/*
 * Checks the role endpoints over HTTP: listing with links, filtering, sorting and paging, reading
 * one role, creating with PUT, updating with POST, and the refusals. Request bodies are sent as
 * XML or JSON. ADMIN is appended to each request as the caller. VIEWER is the caller whose
 * requests the last test expects to be refused with 403.
 */
package com.ralbevex.rest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class RolesTest extends WebappTestBase {

	private static final String NS = "http://www.ralbevex.com/schema/rest/1.0";
	/**
	 * Caller parameters for the user viewer with id 2, used only in the refusal test.
	 */
	private static final String VIEWER = "authusername=viewer&authuserid=2";

	/**
	 * Builds the XML role body in the rest namespace, placing name and description in it exactly
	 * as given.
	 */
	private static String xml(String name, String description) {
		return "<r:roleBean xmlns:r=\"" + NS + "\"><name>" + name + "</name><description>" + description
				+ "</description></r:roleBean>";
	}

	@Test
	void listsTheRolesWithLinks() throws Exception {
		Reply reply = get("/roles?" + ADMIN);
		assertEquals(200, reply.status, reply.body);
		assertTrue(reply.body.contains("/REST/roles/GeneralAdmin</href><name>GeneralAdmin</name>"
				+ "<description>General administrator</description>"), reply.body);
		assertTrue(reply.body.contains("<name>WorkflowAdmin</name>"), reply.body);
		assertTrue(reply.body.contains("<startindex>0</startindex>"), reply.body);
	}

	@Test
	void filtersSortsAndPages() throws Exception {
		// %25 is an encoded percent sign, so the name filter's value is %Admin. The test expects
		// this to match exactly the three names ending in Admin, ordered WorkflowAdmin, SiteAdmin,
		// GeneralAdmin under descending sort.
		Reply all = get("/roles?field:name=%25Admin&sortfield:name:desc&" + ADMIN);
		assertEquals(200, all.status, all.body);
		assertTrue(all.body.contains("<total>3</total>"), all.body);
		assertTrue(all.body.matches(".*<name>WorkflowAdmin</name>.*<name>SiteAdmin</name>.*<name>GeneralAdmin</name>.*"),
				all.body);

		// With the same filter and sort, start index 1 and count 1 skip WorkflowAdmin and return
		// only SiteAdmin, while total still counts all three matches.
		Reply page = get("/roles?field:name=%25Admin&sortfield:name:desc&startindex=1&count=1&" + ADMIN);
		assertTrue(page.body.contains("<total>3</total><startindex>1</startindex><count>1</count>"), page.body);
		assertTrue(page.body.contains("<name>SiteAdmin</name>") && !page.body.contains("<name>GeneralAdmin</name>"),
				page.body);

		// The equals filter value sitesuser matches the role SitesUser, so case is not compared
		// here. Asking with the JSON media type gives a JSON body with total and name as keys.
		Reply json = call("GET", "/roles?field:name:equals=sitesuser&" + ADMIN, "application/json", null);
		assertTrue(json.body.contains("\"total\":1") && json.body.contains("\"name\":\"SitesUser\""), json.body);
	}

	@Test
	void readsOneRole() throws Exception {
		Reply reply = get("/roles/SiteAdmin?" + ADMIN);
		assertEquals(200, reply.status, reply.body);
		assertTrue(reply.body.contains("<name>SiteAdmin</name><description>Site administrator</description>"),
				reply.body);
	}

	@Test
	void createsARole() throws Exception {
		Reply put = call("PUT", "/roles/Reviewer?" + ADMIN, "application/xml", xml("Reviewer", "Reviews content"));
		assertEquals(200, put.status, put.body);
		Reply read = get("/roles/Reviewer?" + ADMIN);
		assertEquals(200, read.status, read.body);
		assertTrue(read.body.contains("<name>Reviewer</name><description>Reviews content</description>"), read.body);
	}

	@Test
	void updatesARole() throws Exception {
		call("PUT", "/roles/Translator?" + ADMIN, "application/xml", xml("Translator", "Translates"));
		// The role was created from XML and is updated from JSON; only the description differs,
		// and the read afterwards shows the new one.
		Reply post = call("POST", "/roles/Translator?" + ADMIN, "application/json",
				"{\"name\":\"Translator\",\"description\":\"Translates pages\"}");
		assertEquals(200, post.status, post.body);
		assertTrue(get("/roles/Translator?" + ADMIN).body.contains("<description>Translates pages</description>"));
	}

	@Test
	void answers404ForAnUnknownRole() throws Exception {
		assertEquals(404, get("/roles/NoSuchRole?" + ADMIN).status);
	}

	@Test
	void refusesADuplicateName() throws Exception {
		Reply dup = call("PUT", "/roles/SiteAdmin?" + ADMIN, "application/xml", xml("SiteAdmin", "Another"));
		// A duplicate name is answered 500 with a message, and the read afterwards shows
		// SiteAdmin's original description kept.
		assertEquals(500, dup.status, dup.body);
		assertTrue(dup.body.contains("A role of that name already exists."), dup.body);
		assertTrue(get("/roles/SiteAdmin?" + ADMIN).body.contains("<description>Site administrator</description>"));
	}

	@Test
	void refusesAnEmptyName() throws Exception {
		// The name in the body decides, not the x in the path. A name holding only a space counts
		// as no name and is answered 404, and so is an empty name on update.
		Reply create = call("PUT", "/roles/x?" + ADMIN, "application/json", "{\"name\":\" \",\"description\":\"d\"}");
		assertEquals(404, create.status, create.body);
		assertTrue(create.body.contains("The role has no name."), create.body);
		assertEquals(404, call("POST", "/roles/x?" + ADMIN, "application/json", "{\"name\":\"\"}").status);
	}

	@Test
	void refusesAUserWhoseGroupsHoldNoGrant() throws Exception {
		assertEquals(403, get("/roles?" + VIEWER).status);
		assertEquals(403, get("/roles/SiteAdmin?" + VIEWER).status);
		assertEquals(403, call("PUT", "/roles/Spy?" + VIEWER, "application/xml", xml("Spy", "Spies")).status);
		assertEquals(403, call("POST", "/roles/SiteAdmin?" + VIEWER, "application/xml", xml("SiteAdmin", "x")).status);
		// The read with the admin caller shows the refused PUT created nothing.
		assertEquals(404, get("/roles/Spy?" + ADMIN).status);
	}
}
