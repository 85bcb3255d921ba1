/*
 * Drives the site endpoints over HTTP and checks what they leave in the database tables. Helpers
 * build a site XML body from a name, a description, a fragment of enabled types and a fragment of
 * users, where each user carries any number of roles. put() creates a site as the admin caller.
 * The FirstSite admin and editor callers check that a site's SiteAdmin may read and update that
 * site but not another one, and that an editor may do neither. The last test reads publications
 * directly through a context from Factory.newCS, without HTTP.
 */
package com.ralbevex.rest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import COM.FutureTense.Access.Rows;
import COM.FutureTense.CS.Factory;
import COM.FutureTense.Interfaces.FTValList;
import COM.FutureTense.Interfaces.ICS;
import COM.FutureTense.Interfaces.IList;

import com.openmarket.xcelerate.site.Publication;

import java.util.List;

import org.junit.jupiter.api.Test;

/** The site jobs: list, read, create, update, delete, the site's users and types, and the refusals. */
class SitesTest extends WebappTestBase {

	private static final String NS = "http://www.ralbevex.com/schema/rest/1.0";
	/**
	 * Caller parameters for a user whose groups hold no grant on sites, used in the refusal test.
	 */
	private static final String VIEWER = "authusername=viewer&authuserid=2";
	/**
	 * fsadmin holds SiteAdmin on FirstSite, and fseditor holds AdvancedUser and SitesUser there,
	 * as the user reads show.
	 */
	private static final String FSADMIN = "authusername=fsadmin&authuserid=21";
	private static final String FSEDITOR = "authusername=fseditor&authuserid=22";

	/**
	 * pubroot is derived from the lower-cased name, so Harbour gives /harbour, and CSpreview is
	 * the name plus /Preview. The preview asset is the same for every site. types and users are
	 * ready fragments, and an empty string sends none.
	 */
	private static String site(String name, String description, String types, String users) {
		return "<s:siteBean xmlns:s=\"" + NS + "\"><name>" + name + "</name><description>" + description
				+ "</description><pubroot>/" + name.toLowerCase() + "</pubroot><CSpreview>" + name
				+ "/Preview</CSpreview><previewAsset>Page:7</previewAsset><enabledAssetTypes>" + types
				+ "</enabledAssetTypes><siteUsers>" + users + "</siteUsers></s:siteBean>";
	}

	private static String type(String name) {
		return "<type><name>" + name + "</name></type>";
	}

	/**
	 * Writes one roles element per role, in the order given; with no roles, the user has a name
	 * only.
	 */
	private static String user(String name, String... roles) {
		StringBuilder b = new StringBuilder("<user><name>").append(name).append("</name>");
		for (String role : roles) {
			b.append("<roles>").append(role).append("</roles>");
		}
		return b.append("</user>").toString();
	}

	private static Reply put(String name, String body) throws Exception {
		return call("PUT", "/sites/" + name + "?" + ADMIN, "application/xml", body);
	}

	@Test
	void listsTheSites() throws Exception {
		Reply reply = get("/sites?" + ADMIN);
		assertEquals(200, reply.status, reply.body);
		assertTrue(reply.body.contains("/REST/sites/AdminSite</href><id>1000000000001</id><name>AdminSite</name>"
				+ "<description>The administration site</description>"), reply.body);
		assertTrue(reply.body.contains("/REST/sites/FirstSite</href><id>1000000000002</id><name>FirstSite</name>"),
				reply.body);
	}

	@Test
	void filtersSortsAndPagesTheSites() throws Exception {
		// The equals value firstsite matches FirstSite, so case is not compared, and AdminSite is
		// left out.
		Reply one = get("/sites?field:name:equals=firstsite&" + ADMIN);
		assertTrue(one.body.contains("<total>1</total>") && one.body.contains("<name>FirstSite</name>"), one.body);
		assertFalse(one.body.contains("AdminSite"), one.body);

		// %25content%25 decodes to %content%. This matches FirstSite's description, The first
		// content site, but not AdminSite's.
		Reply like = get("/sites?field:description=%25content%25&" + ADMIN);
		assertTrue(like.body.contains("<name>FirstSite</name>") && !like.body.contains("AdminSite"), like.body);

		// Both bounds are the two seeded site ids and total is 2. Since no id lies between
		// consecutive numbers, this range must include its ends, unlike the search range.
		// Descending names give FirstSite then AdminSite, and start index 1 leaves AdminSite.
		Reply page = get("/sites?field:id:range=1000000000001:1000000000002&sortfield:name:desc&startindex=1&count=1&"
				+ ADMIN);
		assertEquals(200, page.status, page.body);
		assertTrue(page.body.contains("<total>2</total><startindex>1</startindex><count>1</count>"), page.body);
		assertTrue(page.body.contains("<name>AdminSite</name>") && !page.body.contains("FirstSite"), page.body);
	}

	@Test
	void listsTheSitesWhereAUserHoldsARole() throws Exception {
		// username and rolename select the sites where that user holds that role: fseditor holds
		// AdvancedUser only on FirstSite, and admin holds GeneralAdmin only on AdminSite.
		Reply editor = get("/sites?username=fseditor&rolename=AdvancedUser&" + ADMIN);
		assertEquals(200, editor.status, editor.body);
		assertTrue(editor.body.contains("<total>1</total>") && editor.body.contains("<name>FirstSite</name>"),
				editor.body);
		Reply general = get("/sites?username=admin&rolename=GeneralAdmin&" + ADMIN);
		assertTrue(general.body.contains("<total>1</total>") && general.body.contains("<name>AdminSite</name>"),
				general.body);
		// A user holding no such role anywhere is answered 404, not with an empty list.
		assertEquals(404, get("/sites?username=nobody&rolename=SiteAdmin&" + ADMIN).status);
		// A start index past the one match still answers 200, with total 1 and count 0; contrast
		// the 404 when nothing matches at all.
		Reply past = get("/sites?username=fseditor&rolename=AdvancedUser&startindex=5&" + ADMIN);
		assertEquals(200, past.status, past.body);
		assertTrue(past.body.contains("<total>1</total>") && past.body.contains("<count>0</count>"), past.body);
	}

	@Test
	void readsASiteWholly() throws Exception {
		Reply reply = get("/sites/FirstSite?" + ADMIN);
		assertEquals(200, reply.status, reply.body);
		assertTrue(reply.body.contains("<name>FirstSite</name><id>1000000000002</id>"
				+ "<description>The first content site</description><pubroot>/firstsite</pubroot>"
				+ "<CSpreview>FirstSite/Preview</CSpreview>"), reply.body);
		// Enabled types come with links under /types. The site's users come with links under the
		// site and with each role as its own element.
		assertTrue(reply.body.contains("/REST/types/Page</href><name>Page</name></type><type>"), reply.body);
		assertTrue(reply.body.contains("/REST/sites/FirstSite/users/fseditor</href><name>fseditor</name>"
				+ "<roles>AdvancedUser</roles><roles>SitesUser</roles>"), reply.body);
		assertEquals(404, get("/sites/NoSuchSite?" + ADMIN).status);
	}

	@Test
	void readsTheUsersAndTypesOfASite() throws Exception {
		Reply users = get("/sites/FirstSite/users?" + ADMIN);
		assertEquals(200, users.status, users.body);
		assertTrue(users.body.contains("/REST/sites/FirstSite/users/fsadmin</href><name>fsadmin</name>"
				+ "<roles>SiteAdmin</roles>"), users.body);

		Reply user = get("/sites/FirstSite/users/fseditor?" + ADMIN);
		assertEquals(200, user.status, user.body);
		assertTrue(user.body.contains("<name>fseditor</name><roles>AdvancedUser</roles><roles>SitesUser</roles>"),
				user.body);

		Reply types = get("/sites/FirstSite/types?" + ADMIN);
		assertEquals(200, types.status, types.body);
		assertTrue(types.body.contains("/REST/sites/FirstSite/types</href>") && types.body.contains("<name>Page</name>")
				&& types.body.contains("<name>Article</name>"), types.body);
	}

	@Test
	void createsASiteWithItsSitePlanRoot() throws Exception {
		// Harbour is created with Page enabled and fsadmin as SiteAdmin; the reply echoes the
		// site, including its new id.
		Reply created = put("Harbour", site("Harbour", "The harbour site", type("Page"), user("fsadmin", "SiteAdmin")));
		assertEquals(200, created.status, created.body);
		long id = id(created.body);
		assertTrue(id > 0, created.body);
		assertTrue(created.body.contains("<pubroot>/harbour</pubroot><CSpreview>Harbour/Preview</CSpreview>"
				+ "<previewAsset>Page:7</previewAsset>"), created.body);

		Reply read = get("/sites/Harbour?" + ADMIN);
		assertEquals(200, read.status, read.body);
		assertTrue(read.body.contains("<name>Harbour</name><id>" + id + "</id>"), read.body);
		assertTrue(read.body.contains("<name>fsadmin</name><roles>SiteAdmin</roles>"), read.body);
		// A new site gets exactly one site plan row: no parent, type Publication and code Placed.
		// String.valueOf turns the null parent into the text null so the three values can be
		// compared as one list.
		List<String[]> root = Rows.select("select nparentid, otype, ncode from SitePlanTree where oid = ?", List.of(id));
		assertEquals(1, root.size());
		assertEquals(List.of("null", "Publication", "Placed"), List.of(String.valueOf(root.get(0)[0]), root.get(0)[1],
				root.get(0)[2]));
		// the new site's SiteAdmin may read it, as the site-admin check reads the roles the site wrote
		assertEquals(200, get("/sites/Harbour?" + FSADMIN).status);
	}

	@Test
	void updatesASite() throws Exception {
		// Meadow starts with Page and fseditor; the POST then sends a different list of types and
		// a different list of users.
		assertEquals(200, put("Meadow", site("Meadow", "Before", type("Page"), user("fseditor", "SitesUser"))).status);
		Reply updated = call("POST", "/sites/Meadow?" + ADMIN, "application/xml",
				site("Meadow", "After", type("Article") + type("Page"), user("fsadmin", "SiteAdmin", "SitesUser")));
		assertEquals(200, updated.status, updated.body);

		Reply read = get("/sites/Meadow?" + ADMIN);
		assertTrue(read.body.contains("<description>After</description>"), read.body);
		// The types keep the order sent, Article before Page, and fseditor is gone, so the update
		// replaces the users rather than adding to them.
		assertTrue(read.body.indexOf("<name>Article</name>") < read.body.indexOf("<name>Page</name>"), read.body);
		assertTrue(read.body.contains("<name>fsadmin</name><roles>SiteAdmin</roles><roles>SitesUser</roles>"), read.body);
		assertFalse(read.body.contains("fseditor"), read.body);
		// a site's SiteAdmin may update it too
		assertEquals(200, call("POST", "/sites/Meadow?" + FSADMIN, "application/xml",
				site("Meadow", "", type("Page"), user("fsadmin", "SiteAdmin"))).status);
		// The empty description sent by fsadmin reads back as the site name, Meadow.
		assertTrue(get("/sites/Meadow?" + ADMIN).body.contains("<description>Meadow</description>"));
	}

	@Test
	void deletesASiteWithItsRolesAndSitePlan() throws Exception {
		// The id from the create reply is used after the delete to check that the user, site plan
		// and asset type tables hold no rows for the site.
		long id = id(put("Quarry", site("Quarry", "To delete", type("Page"), user("fseditor", "SitesUser"))).body);
		assertEquals(200, call("DELETE", "/sites/Quarry?" + ADMIN, "application/xml", null).status);
		assertEquals(404, get("/sites/Quarry?" + ADMIN).status);
		assertTrue(Rows.select("select id from UserPublication where pubid = ?", List.of(id)).isEmpty());
		assertTrue(Rows.select("select nid from SitePlanTree where oid = ?", List.of(id)).isEmpty());
		assertTrue(Rows.select("select id from AssetTypePublication where pubid = ?", List.of(id)).isEmpty());
	}

	@Test
	void refusesACallerWithoutAGrant() throws Exception {
		assertEquals(403, get("/sites?" + VIEWER).status);
		assertEquals(403, get("/sites/FirstSite?" + VIEWER).status);
		// Even fsadmin, SiteAdmin on FirstSite, may not delete it, so deletion needs more than the
		// site-admin role.
		assertEquals(403, call("PUT", "/sites/Never?" + VIEWER, "application/xml", site("Never", "No", "", "")).status);
		assertEquals(403, call("DELETE", "/sites/FirstSite?" + FSADMIN, "application/xml", null).status);
	}

	@Test
	void keepsTheSiteAdminRules() throws Exception {
		assertEquals(200, get("/sites/FirstSite?" + FSADMIN).status);
		// fsadmin may read FirstSite but not AdminSite; fseditor may read neither FirstSite nor
		// its users.
		assertEquals(403, get("/sites/AdminSite?" + FSADMIN).status);
		assertEquals(403, get("/sites/FirstSite?" + FSEDITOR).status);
		assertEquals(403, get("/sites/FirstSite/users?" + FSEDITOR).status);
	}

	@Test
	void refusesToDeleteAdminSite() throws Exception {
		// Deleting AdminSite is refused even for the admin caller, and the read afterwards shows
		// it is still there.
		Reply reply = call("DELETE", "/sites/AdminSite?" + ADMIN, "application/xml", null);
		assertEquals(403, reply.status, reply.body);
		assertEquals(200, get("/sites/AdminSite?" + ADMIN).status);
	}

	@Test
	void refusesADuplicateOrEmptyName() throws Exception {
		// Four cases: a duplicate name gives 500 and leaves the existing site unchanged; a name of
		// only a space gives 400; a blank description with a valid name gives 404.
		assertEquals(500, put("FirstSite", site("FirstSite", "Another", "", "")).status);
		assertTrue(get("/sites/FirstSite?" + ADMIN).body.contains("<description>The first content site</description>"));
		assertEquals(400, put("Blank", site(" ", "No name", "", "")).status);
		assertEquals(404, put("Blank", site("Blank", " ", "", "")).status);
	}

	@Test
	void loadsAndListsPublications() throws Exception {
		// Load by name and by id both return FirstSite, whose id reads back as a long and as text.
		// An unknown name gives null rather than an exception.
		ICS ics = Factory.newCS();
		Publication first = Publication.Load(ics, "name", "FirstSite");
		assertEquals(1000000000002L, first.GetObjectId());
		assertEquals("1000000000002", first.Get("id"));
		assertEquals("FirstSite", Publication.Load(ics, 1000000000002L, null, false).GetName());
		assertNull(Publication.Load(ics, "name", "NoSuchSite"));
		IList types = first.GetEnabledAssetTypes(ics);
		// moveTo counts rows from 1; Page is row 1 and Article row 2, the same order the site read
		// shows.
		assertTrue(types.moveTo(1) && "Page".equals(types.getValue("assettype")));
		assertTrue(types.moveTo(2) && "Article".equals(types.getValue("assettype")));
		FTValList match = new FTValList();
		match.setValString("name", "AdminSite");
		// A name filter gives the single AdminSite row. The empty filter sorted by name gives at
		// least the two seeded sites, and more when other tests have created sites.
		IList admin = Publication.List(ics, match, null);
		assertTrue(admin.numRows() == 1 && "1000000000001".equals(admin.getValue("id")));
		assertTrue(Publication.List(ics, new FTValList(), "name").numRows() >= 2);
	}
}
