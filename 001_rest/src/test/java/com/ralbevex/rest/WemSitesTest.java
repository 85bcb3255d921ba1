/*
 * Checks the WEM site endpoints and the site add and delete events over HTTP. Each test sends XML
 * bodies built with site and app through the inherited get and call helpers, then matches status
 * codes and literal XML fragments in the replies. The fragment checks rely on element order and on
 * the exact serialized form, so reordering applications or changing namespace prefixes in the
 * output breaks them. The last test removes both event handler registrations and restores them in
 * a finally block, so the handlers are back in place whatever its assertions do.
 */
package com.ralbevex.rest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import COM.FutureTense.Access.Rows;
import COM.FutureTense.CS.Factory;

import com.ralbevex.rest.event.ApplicationNotifySiteAdd;
import com.ralbevex.rest.event.ApplicationNotifySiteDelete;

import java.util.List;

import org.junit.jupiter.api.Test;

/** The WEM site jobs, and the site events that give new sites to the Admin and Contributor applications. */
class WemSitesTest extends WebappTestBase {

	/**
	 * Content type sent with every PUT, POST and DELETE in this class, including the DELETE calls
	 * that carry no body.
	 */
	private static final String XML = "application/xml";

	/**
	 * Builds a WEM site with one enabled asset type, Page, and one user, editor, with role
	 * SitesUser. The applications argument is inserted verbatim before the closing tag, so ""
	 * sends no applications and several concatenated app results send several. The name goes in
	 * unescaped and must be plain text.
	 */
	private static String site(String name, String applications) {
		return "<s:wemSiteBean xmlns:s=\"" + ApplicationsTest.NS + "\"><name>" + name + "</name><description>The "
				+ name + " site</description><pubroot>/" + name + "</pubroot><enabledAssetTypes><type><name>Page"
				+ "</name></type></enabledAssetTypes><siteUsers><user><name>editor</name><roles>SitesUser</roles>"
				+ "</user></siteUsers>" + applications + "</s:wemSiteBean>";
	}

	/**
	 * Example: app("Admin", "SiteAdmin") gives
	 * <applications><application>Admin</application><roles>SiteAdmin</roles></applications>.
	 */
	private static String app(String name, String role) {
		return "<applications><application>" + name + "</application><roles>" + role + "</roles></applications>";
	}

	@Test
	void readsCreatesUpdatesAndDeletesAWemSite() throws Exception {
		// FirstSite must list Admin, Contributor and Insights in that order, each with its role,
		// as adjacent elements.
		Reply first = get("/wem/sites/FirstSite?" + ADMIN);
		assertEquals(200, first.status, first.body);
		assertTrue(first.body.contains("<applications><application>Admin</application><roles>AdvancedUser</roles>"
				+ "</applications><applications><application>Contributor</application><roles>SitesUser</roles>"
				+ "</applications><applications><application>Insights</application><roles>Analytics</roles>"), first.body);

		// The site is created with no applications, yet the reply must show Admin and Contributor.
		// The trailing "</ns2:" means Contributor closes the list, so no other application was
		// added.
		Reply made = call("PUT", "/wem/sites/Lagoon?" + ADMIN, XML, site("Lagoon", ""));
		assertEquals(200, made.status, made.body);
		assertTrue(made.body.contains("<name>Lagoon</name>") && made.body.contains("<application>Admin</application>"
				+ "<roles>AdvancedUser</roles></applications><applications><application>Contributor</application>"
				+ "<roles>SitesUser</roles></applications></ns2:"), made.body);

		// the applications named get the site with their roles, the others lose it
		Reply updated = call("POST", "/wem/sites/Lagoon?" + ADMIN, XML, site("Lagoon",
				app("Admin", "SiteAdmin") + app("Insights", "Analytics")));
		assertEquals(200, updated.status, updated.body);
		Reply read = get("/wem/sites/Lagoon?" + ADMIN);
		// Admin's role changes from AdvancedUser to SiteAdmin, and the trailing "</" pins Insights
		// as the last entry.
		assertTrue(read.body.contains("<applications><application>Admin</application><roles>SiteAdmin</roles>"
				+ "</applications><applications><application>Insights</application><roles>Analytics</roles>"
				+ "</applications></"), read.body);
		assertFalse(read.body.contains("Contributor"), read.body);

		// Deleting through the WEM path answers 204. After that the site reads as 404 and Admin no
		// longer lists it.
		assertEquals(204, call("DELETE", "/wem/sites/Lagoon?" + ADMIN, XML, null).status);
		assertEquals(404, get("/wem/sites/Lagoon?" + ADMIN).status);
		assertFalse(get("/applications?site=Lagoon&" + ADMIN).body.contains("<name>Admin</name>"));
	}

	@Test
	void refusesToTakeAdminSiteFromAdmin() throws Exception {
		// The greedy pattern removes everything from the first <applications> to the last
		// </applications> on a line, so the posted body keeps the site but drops Admin from it.
		// Both this update and the delete must be refused with 403.
		String body = get("/wem/sites/AdminSite?" + ADMIN).body.replaceAll("<applications>.*</applications>", "");
		assertEquals(403, call("POST", "/wem/sites/AdminSite?" + ADMIN, XML, body).status);
		assertEquals(403, call("DELETE", "/wem/sites/AdminSite?" + ADMIN, XML, null).status);
	}

	@Test
	void addingASiteGivesItToAdminAndContributorAndDeletingItTakesItAway() throws Exception {
		// A plain site sent through /sites carries no applications. The add event alone must give
		// it Admin and Contributor, but not Insights.
		String body = "<s:siteBean xmlns:s=\"" + ApplicationsTest.NS + "\"><name>Reef</name><description>Reef"
				+ "</description></s:siteBean>";
		assertEquals(200, call("PUT", "/sites/Reef?" + ADMIN, XML, body).status);
		Reply apps = get("/applications?site=Reef&" + ADMIN);
		assertTrue(apps.body.contains("<name>Admin</name>") && apps.body.contains("<name>Contributor</name>")
				&& !apps.body.contains("<name>Insights</name>"), apps.body);
		assertTrue(get("/wem/sites/Reef?" + ADMIN).body.contains("<applications><application>Admin</application>"
				+ "<roles>AdvancedUser</roles></applications><applications><application>Contributor</application>"
				+ "<roles>SitesUser</roles></applications>"));

		// Deleting through /sites answers 200, not the 204 of the WEM path, and afterwards no
		// application may list the site.
		assertEquals(200, call("DELETE", "/sites/Reef?" + ADMIN, XML, null).status);
		assertFalse(get("/applications?site=Reef&" + ADMIN).body.contains("<name>"));
	}

	@Test
	void handlersRegisterAndDeregister() throws Exception {
		// Finds the event name rows stored for one handler class.
		String sql = "select eventname from EventHandler where classname = ?";
		ApplicationNotifySiteAdd add = new ApplicationNotifySiteAdd(Factory.newCS());
		ApplicationNotifySiteDelete delete = new ApplicationNotifySiteDelete(Factory.newCS());
		// Restoring in finally keeps both handlers registered even when an assertion inside fails.
		try {
			add.deregister();
			delete.deregister();
			assertTrue(Rows.select(sql, List.of(ApplicationNotifySiteAdd.class.getName())).isEmpty());
			assertTrue(Rows.select(sql, List.of(ApplicationNotifySiteDelete.class.getName())).isEmpty());
			String body = "<s:siteBean xmlns:s=\"" + ApplicationsTest.NS + "\"><name>Shoal</name><description>Shoal"
					+ "</description></s:siteBean>";
			// With neither handler registered, a new site must come out with no applications at
			// all.
			assertEquals(200, call("PUT", "/sites/Shoal?" + ADMIN, XML, body).status);
			assertFalse(get("/applications?site=Shoal&" + ADMIN).body.contains("<name>"));
		} finally {
			add.register();
			delete.register();
		}
		// After register, the first row of each handler names its event: addsite for the add
		// handler, deletesite for the delete handler.
		assertEquals("addsite", Rows.select(sql, List.of(ApplicationNotifySiteAdd.class.getName())).get(0)[0]);
		assertEquals("deletesite", Rows.select(sql, List.of(ApplicationNotifySiteDelete.class.getName())).get(0)[0]);
	}
}
