/*
 * Drives the application endpoints end to end through the inherited get and call helpers. It
 * covers listing with site, user, filter, sort and paging parameters, reading one application with
 * the fields and views it inherits from its parent, and creating by POST or by PUT to id 0. It
 * also covers updating, deleting, and refusing to take AdminSite from the Admin application. Most
 * tests build a body with application(), create it, then read it back and look for fixed XML
 * fragments, so the checks depend on the element order of the replies.
 */
package com.ralbevex.rest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/** The application jobs: list, create, read, update, delete, and the slips of the bean copy. */
class ApplicationsTest extends WebappTestBase {

	/**
	 * The namespace bound to the prefix a on the root element of every bean body built here.
	 */
	static final String NS = "http://www.ralbevex.com/schema/rest/1.0";
	static final String XML = "application/xml";

	/** An application with one new view, icons and roles on FirstSite for the given role. */
	static String application(String name, String description, String role) {
		// Ids of 0 for the application and its view mark both as new, so the server assigns them.
		// The tooltip, layouturl, view name and sourceurl are all built from name, so after a
		// round trip a test can look for "Reports tooltip" or "/Reports/list". The parts are
		// joined without XML escaping, so name, description and role must hold no markup
		// characters.
		return "<a:applicationBean xmlns:a=\"" + NS + "\"><id>0</id><name>" + name + "</name><description>"
				+ description + "</description><tooltip>" + name + " tooltip</tooltip><iconurl>i.png</iconurl>"
				+ "<iconurlhover>h.png</iconurlhover><iconurlclick>c.png</iconurlclick>"
				+ "<iconurlactive>a.png</iconurlactive><layouttype>fw.wem.framework.LayoutRenderer</layouttype>"
				+ "<layouturl>/" + name + "</layouturl><views><id>0</id><name>" + name + " list</name>"
				+ "<parentnode>center</parentnode><viewtype>fw.wem.framework.IframeRenderer</viewtype>"
				+ "<sourceurl>/" + name + "/list</sourceurl></views><sites><site>FirstSite</site><roles>" + role
				+ "</roles></sites><systemapplication>false</systemapplication></a:applicationBean>";
	}

	/** Creates the application with POST /applications; its id. */
	static long create(String body) throws Exception {
		// The status must be 201; the reply body goes along as the failure message, so a failed
		// create shows what the server answered.
		Reply reply = call("POST", "/applications?" + ADMIN, XML, body);
		assertEquals(201, reply.status, reply.body);
		return id(reply.body);
	}

	@Test
	void listsTheApplications() throws Exception {
		Reply all = get("/applications?" + ADMIN);
		assertEquals(200, all.status, all.body);
		// The href is matched directly before id and name, so the seeded Admin application must be
		// written with href, id and name in that order.
		assertTrue(all.body.contains("/REST/applications/1000000000401</href><id>1000000000401</id><name>Admin</name>")
				&& all.body.contains("<name>Contributor</name>") && all.body.contains("<name>Insights</name>"),
				all.body);
		assertTrue(all.body.contains("<layouttype>fw.wem.framework.LayoutRenderer</layouttype>"), all.body);

		// the applications are kept in AdminSite only
		assertTrue(get("/applications?field:siteid=1000000000001&" + ADMIN).body.contains("<name>Insights</name>"));
		// For this other site id the reply must hold no name element at all, so the page is empty
		// rather than merely lacking Insights.
		assertFalse(get("/applications?field:siteid=1000000000002&" + ADMIN).body.contains("<name>"));

		// those giving viewer (SitesUser on FirstSite) a role there
		Reply mine = get("/applications?site=FirstSite&user=viewer&" + ADMIN);
		// Contributor must be the application found for viewer on FirstSite, and Admin and
		// Insights must not appear.
		assertTrue(mine.body.contains("<name>Contributor</name>"), mine.body);
		assertFalse(mine.body.contains("<name>Admin</name>") || mine.body.contains("<name>Insights</name>"), mine.body);

		// The system applications are sorted by name descending, the first one is skipped and a
		// single one is kept; that one must be Admin, with Contributor off the page.
		Reply page = get("/applications?field:systemapplication=T&sortfield:name:desc&startindex=1&count=1&" + ADMIN);
		assertTrue(page.body.contains("<name>Admin</name>") && !page.body.contains("<name>Contributor</name>"),
				page.body);
	}

	@Test
	void readsAnApplicationWithWhatItInherits() throws Exception {
		Reply reply = get("/applications/1000000000403?" + ADMIN);
		assertEquals(200, reply.status, reply.body);
		// blank fields and views come from the parent, Contributor
		assertTrue(reply.body.contains("<tooltip>Edit the content of your sites</tooltip>"), reply.body);
		assertTrue(reply.body.contains("<name>Content tree</name>") && reply.body.contains("<name>Dashboard</name>"),
				reply.body);
		// The application's own sites entry must be followed directly by parentid 1000000000402,
		// the parent it inherits from.
		assertTrue(reply.body.contains("<sites><site>FirstSite</site><roles>Analytics</roles></sites>"
				+ "<parentid>1000000000402</parentid>"), reply.body);
		// An id with no application behind it answers 404, not an empty bean.
		assertEquals(404, get("/applications/999?" + ADMIN).status);
	}

	@Test
	void createsAnApplicationThatKeepsItsFields() throws Exception {
		// A raw connection is used here so the Location header of the 201 can be read.
		HttpURLConnection c = (HttpURLConnection) new URL(base() + "/applications?" + ADMIN).openConnection();
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", XML);
		// The body is sent as UTF-8 bytes; getResponseCode on the next line sends the request and
		// waits for the answer.
		c.getOutputStream().write(application("Reports", "Reports of a site", "SitesUser").getBytes("UTF-8"));
		assertEquals(201, c.getResponseCode());
		// matches() needs the whole header to fit: any prefix, then /REST/applications/ with one
		// or more slashes, then digits to the end. For example ".../REST/applications//1234"
		// yields 1234.
		Matcher location = Pattern.compile(".*/REST/applications/+(\\d+)").matcher(c.getHeaderField("Location"));
		assertTrue(location.matches(), c.getHeaderField("Location"));
		long id = Long.parseLong(location.group(1));

		Reply read = get("/applications/" + id + "?" + ADMIN);
		assertEquals(200, read.status, read.body);
		assertTrue(read.body.contains("<name>Reports</name><description>Reports of a site</description>"), read.body);
		assertTrue(read.body.contains("<tooltip>Reports tooltip</tooltip><iconurl>i.png</iconurl>"), read.body);
		// A views element that opens with an id right after layouturl shows the new view was
		// stored and given back with an id.
		assertTrue(read.body.contains("<layouturl>/Reports</layouturl><views><id>"), read.body);
		assertTrue(read.body.contains("<name>Reports list</name>") && read.body.contains(
				"<viewtype>fw.wem.framework.IframeRenderer</viewtype><sourceurl>/Reports/list</sourceurl>"), read.body);
		assertTrue(read.body.contains("<sites><site>FirstSite</site><roles>SitesUser</roles></sites>"), read.body);
	}

	@Test
	void keepsTheHoverClickAndActiveIcons() throws Exception {
		// create() already asserts the 201; this test checks only that the three extra icon URLs
		// survive the round trip.
		Reply read = get("/applications/" + create(application("Icons", "Icons kept", "SitesUser")) + "?" + ADMIN);
		assertTrue(read.body.contains("<iconurlhover>h.png</iconurlhover><iconurlclick>c.png</iconurlclick>"
				+ "<iconurlactive>a.png</iconurlactive>"), read.body);
	}

	@Test
	void createsWithPutThenUpdatesAndDeletes() throws Exception {
		// A PUT to id 0 creates the application and answers 200, unlike the 201 of a POST to the
		// collection, and returns the bean with its assigned id.
		Reply made = call("PUT", "/applications/0?" + ADMIN, XML, application("Planner", "Plans", "SitesUser"));
		assertEquals(200, made.status, made.body);
		long id = id(made.body);
		// The update body is the bean as the server returned it, with only the description and
		// role changed, so it carries the ids the server assigned.
		String update = made.body.replace("<description>Plans</description>", "<description>Plans, updated</description>")
				.replace("<roles>SitesUser</roles>", "<roles>AdvancedUser</roles>");
		Reply updated = call("POST", "/applications/" + id + "?" + ADMIN, XML, update);
		assertEquals(200, updated.status, updated.body);
		Reply read = get("/applications/" + id + "?" + ADMIN);
		assertTrue(read.body.contains("<description>Plans, updated</description>"), read.body);
		// SitesUser must be gone from the whole body, so the posted roles replace the stored ones
		// rather than add to them.
		assertTrue(read.body.contains("<roles>AdvancedUser</roles>") && !read.body.contains("SitesUser"), read.body);
		// The view and hover icon that were sent back unchanged must still be there after the
		// update.
		assertTrue(read.body.contains("<name>Planner list</name>"), read.body);
		assertTrue(read.body.contains("<iconurlhover>h.png</iconurlhover>"), read.body);

		// A delete answers 200 here, and a read of the same id then answers 404.
		assertEquals(200, call("DELETE", "/applications/" + id + "?" + ADMIN, XML, null).status);
		assertEquals(404, get("/applications/" + id + "?" + ADMIN).status);
	}

	@Test
	void refusesToTakeAdminSiteFromAdmin() throws Exception {
		Reply admin = get("/applications/1000000000401?" + ADMIN);
		// The lazy .*? ends the match at the first </sites> after AdminSite, so only that one
		// sites block is removed.
		String without = admin.body.replaceAll("<sites><site>AdminSite</site>.*?</sites>", "");
		// Guards that no other mention of AdminSite is left, so the 403 below comes from the
		// removal itself.
		assertFalse(without.contains("AdminSite"), without);
		// The update is refused with 403, and the read that follows shows the stored Admin still
		// lists AdminSite, so the refused update changed nothing.
		assertEquals(403, call("POST", "/applications/1000000000401?" + ADMIN, XML, without).status);
		assertTrue(get("/applications/1000000000401?" + ADMIN).body.contains("<site>AdminSite</site>"));
	}
}
