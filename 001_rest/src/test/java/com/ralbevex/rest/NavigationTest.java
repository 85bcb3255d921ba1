/*
 * Checks the site-plan navigation resource for FirstSite. It reads the root view and a page view
 * with its path up to the site, and limits the levels with depth. It filters children with code
 * and checks the refusals. The ok helper asserts a 200 and returns the body for string checks.
 */
package com.ralbevex.rest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class NavigationTest extends WebappTestBase {

	/**
	 * Base path of FirstSite's plan; a page id is appended as a further segment.
	 */
	private static final String NAV = "/sites/FirstSite/navigation";

	/**
	 * On failure the assertion message is the response body.
	 */
	private static String ok(String path) throws Exception {
		Reply r = get(path);
		assertEquals(200, r.status, r.body);
		return r.body;
	}

	@Test
	void servesTheSitePlanFromTheSiteRoot() throws Exception {
		String body = ok(NAV + "?" + ADMIN);
		// Node 1000000000002 is FirstSite itself. Home and About are placed children in that
		// order, and each child has a navigation href and a nodeobject link to its Page asset.
		assertTrue(body.contains("<id>1000000000002</id><name>FirstSite</name><node><nodeobject>" + base()
				+ "/sites/FirstSite</nodeobject></node><placedChildren><child><id>1000000000901</id><name>Home</name>"
				+ "<node><href>" + base() + NAV + "/1000000000901</href><nodeobject>" + base()
				+ "/sites/FirstSite/types/Page/assets/1000000000901</nodeobject></node></child>"
				+ "<child><id>1000000000905</id><name>About</name>"), body);
		assertTrue(body.contains("<unPlacedChildren><child><id>1000000000906</id><name>Hidden</name>"), body);
		// News sits under Home (see the next test's path), so the default depth stops above it.
		assertFalse(body.contains("<name>News</name>"), body);
	}

	@Test
	void servesAPageWithItsPathUpToTheSite() throws Exception {
		String body = ok(NAV + "/1000000000902?" + ADMIN);
		assertTrue(body.contains("<id>1000000000902</id><name>News</name>"), body);
		// The nodePath starts at the page itself, passes its parent Home and ends at the site
		// root.
		assertTrue(body.contains("<nodePath><node><href>" + base() + NAV + "/1000000000902</href>"), body);
		assertTrue(body.contains("<node><href>" + base() + NAV + "/1000000000901</href>"), body);
		assertTrue(body.contains("<node><href>" + base() + NAV + "</href><nodeobject>" + base()
				+ "/sites/FirstSite</nodeobject></node></nodePath>"), body);
		assertTrue(body.contains("<placedChildren><child><id>1000000000904</id><name>Archive</name>"), body);
	}

	@Test
	void depthLimitsTheLevelsAndAllServesEvery() throws Exception {
		// depth=2 reaches Home's children News and Drafts but not Archive, which sits under News.
		String two = ok(NAV + "?depth=2&" + ADMIN);
		assertTrue(two.contains("<name>News</name>") && two.contains("<name>Drafts</name>"), two);
		assertFalse(two.contains("<name>Archive</name>"), two);
		assertTrue(ok(NAV + "?depth=ALL&" + ADMIN).contains("<name>Archive</name>"));
		// Zero and non-numeric depths are rejected with 400.
		assertEquals(400, get(NAV + "?depth=0&" + ADMIN).status);
		assertEquals(400, get(NAV + "?depth=x&" + ADMIN).status);
	}

	@Test
	void codeKeepsOnlyThePlacedOrTheUnplacedChildren() throws Exception {
		// Lowercase all and placed are accepted here, and uppercase UNPLACED below, so both
		// parameters ignore case.
		String placed = ok(NAV + "?depth=all&code=placed&" + ADMIN);
		assertTrue(placed.contains("<name>Archive</name>"), placed);
		assertFalse(placed.contains("unPlacedChildren"), placed);
		// Drafts is an unplaced child of Home.
		String unplaced = ok(NAV + "/1000000000901?code=UNPLACED&" + ADMIN);
		assertTrue(unplaced.contains("<unPlacedChildren><child><id>1000000000903</id><name>Drafts</name>"), unplaced);
		assertFalse(unplaced.contains("<placedChildren>"), unplaced);
		assertEquals(400, get(NAV + "?code=bad&" + ADMIN).status);
	}

	@Test
	void refusesUnknownSitesSitesWithoutPagesForeignPagesAndUsersWithoutGrant() throws Exception {
		// RestAdmin may read pages of RetiredSite, which is not there
		assertEquals(404, get("/sites/RetiredSite/navigation?" + ADMIN).status);
		// AdminSite exists but has no site plan pages, which gives 400 rather than 404.
		assertEquals(400, get("/sites/AdminSite/navigation?" + ADMIN).status);
		// Console is a page of AdminSite; an Article is in no site plan
		assertEquals(404, get(NAV + "/1000000000907?" + ADMIN).status);
		// An Article is in no site plan.
		assertEquals(404, get(NAV + "/1000000000101?" + ADMIN).status);
		// The viewer gets 403 even for a site that exists.
		assertEquals(403, get(NAV + "?authusername=viewer&authuserid=2").status);
	}
}
