/*
 * Exercises the user endpoints over HTTP through WebappTestBase: HEAD and GET of one user, the
 * last-login time, creating with PUT, updating with POST, deleting, filtered, sorted and paged
 * lists under /users and /wem/users, and the user definition. Request bodies are userBean XML
 * built by bean and user and sent as ADMIN unless a test names another caller. Replies are checked
 * by substring or regex on the element order the service writes, with the reply root under the ns2
 * prefix. One server serves every test, so each user created here has a name of its own.
 */
package com.ralbevex.rest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;

class UsersTest extends WebappTestBase {

	/**
	 * Credentials of user id 2, who may read only their own record.
	 */
	private static final String VIEWER = "authusername=viewer&authuserid=2";
	private static final String XML = "application/xml";

	/**
	 * Wraps the given fields, in the order given, in a userBean root in the schema namespace with
	 * prefix u.
	 */
	private static String bean(String fields) {
		return "<u:userBean xmlns:u=\"http://www.ralbevex.com/schema/rest/1.0\">" + fields + "</u:userBean>";
	}

	/** A user with e-mail, locale sv_SE and ACL Browser, and whatever more is given. */
	private static String user(String name, String more) {
		// The extra fields go between name and email, so a test that must leave out the email or
		// the ACL calls bean directly.
		return bean("<name>" + name + "</name>" + more + "<email>" + name + "@test.org</email><locale>sv_SE</locale>"
				+ "<acls>Browser</acls>");
	}

	/**
	 * PUT as ADMIN, with XML both sent and accepted.
	 */
	private static Reply put(String name, String xml) throws Exception {
		return call("PUT", "/users/" + name + "?" + ADMIN, XML, xml);
	}

	private static String text(String body, String element) {
		// Non-greedy with DOTALL, so the text may run over line breaks and contain '<', and it
		// stops at the first matching closing tag; the result is null when the element is absent.
		Matcher m = Pattern.compile("<" + element + ">(.*?)</" + element + ">", Pattern.DOTALL).matcher(body);
		return m.find() ? m.group(1) : null;
	}

	@Test
	void headFindsAUser() throws Exception {
		// HEAD answers with a status only: 200 for an existing user, 404 for an unknown one.
		assertEquals(200, call("HEAD", "/users/editor?" + ADMIN, XML, null).status);
		assertEquals(404, call("HEAD", "/users/nobody?" + ADMIN, XML, null).status);
	}

	@Test
	void readsAUserWhole() throws Exception {
		// imageWidth=60 sizes the thumbnail, which is decoded below and must be 60 pixels wide and
		// 40 high; the full image stays in imagesrc.
		Reply reply = get("/users/editor?imageWidth=60&" + ADMIN);
		assertEquals(200, reply.status, reply.body);
		assertTrue(reply.body.contains("<name>editor</name><id>5</id><sites><href>") && reply.body.contains(
				"/REST/sites/FirstSite</href><site>FirstSite</site><roles>AdvancedUser</roles><roles>SitesUser</roles>"
						+ "</sites><email>editor@example.com</email><timezone>Europe/Berlin</timezone>"
						+ "<locale>de_DE</locale><imagesrc>iVBOR"), reply.body);
		assertTrue(reply.body.contains("<acls>Browser</acls><acls>ElementReader</acls><acls>PageReader</acls>"
				+ "<acls>xceleditor</acls><groups>SiteEditors</groups><otherAttributes><name>fullname</name>"
				+ "<value>Erika Editor</value></otherAttributes><otherAttributes><name>department</name>"
				+ "<value>Content</value></otherAttributes>"), reply.body);
		// The base64 text carries line breaks escaped as &#13;, which are removed first: the MIME
		// decoder skips the '&', '#' and ';' but would decode the digits 1 and 3 as data.
		byte[] png = Base64.getMimeDecoder().decode(text(reply.body, "thumbimagesrc").replace("&#13;", ""));
		BufferedImage thumb = ImageIO.read(new ByteArrayInputStream(png));
		assertEquals(60, thumb.getWidth());
		assertEquals(40, thumb.getHeight());
	}

	@Test
	void readsTheUsersLastLogin() throws Exception {
		// The single-user read and the wem list must report the same last-login value.
		String own = text(get("/users/admin?" + ADMIN).body, "lastloggedin");
		String listed = text(get("/wem/users?field:name:equals=admin&" + ADMIN).body, "lastloggedin");
		assertTrue(listed.startsWith("2024-05-0"), listed);
		assertEquals(listed, own);
	}

	@Test
	void createsAUser() throws Exception {
		Reply reply = put("ursula", user("ursula", "<password>pw</password><sites><site>FirstSite</site>"
				+ "<roles>SitesUser</roles></sites><groups>Marketers</groups><otherAttributes><name>department</name>"
				+ "<value>Sales</value></otherAttributes>"));
		assertEquals(200, reply.status, reply.body);
		// The reply gives the new user's numeric id directly after the name.
		assertTrue(reply.body.matches(".*<name>ursula</name><id>\\d+</id>.*"), reply.body);
		reply = get("/users/ursula?" + ADMIN);
		// Read back, the elements come in the service's order: sites with roles, email, locale,
		// then ACLs, groups and other attributes.
		assertTrue(reply.body.contains("<site>FirstSite</site><roles>SitesUser</roles></sites>"
				+ "<email>ursula@test.org</email><locale>sv_SE</locale>"), reply.body);
		assertTrue(reply.body.contains("<acls>Browser</acls><groups>Marketers</groups><otherAttributes>"
				+ "<name>department</name><value>Sales</value></otherAttributes>"), reply.body);
	}

	@Test
	void updatesAUserAndANullPasswordKeepsTheStoredOne() throws Exception {
		assertEquals(200, put("ulrich", user("ulrich", "<password>first</password>")).status);
		// The POST body has no password element; it changes the email, adds a timezone and adds a
		// second ACL.
		Reply reply = call("POST", "/users/ulrich?" + ADMIN, XML, bean("<name>ulrich</name>"
				+ "<email>ulrich@other.org</email><timezone>Europe/Rome</timezone><acls>Browser</acls><acls>PageReader</acls>"));
		assertEquals(200, reply.status, reply.body);
		// The reply ends directly after the ACLs, with no password element.
		assertTrue(reply.body.contains("<email>ulrich@other.org</email><timezone>Europe/Rome</timezone>"
				+ "<acls>Browser</acls><acls>PageReader</acls></ns2:userBean>"), reply.body);
		// the update ran as the batch user, who logged in for it
		assertTrue(text(get("/users/batchuser?" + ADMIN).body, "lastloggedin") != null);
		// the password is still "first": ulrich can change it with it
		reply = call("POST", "/users/ulrich?authusername=ulrich&authuserid=0", XML, bean("<name>ulrich</name>"
				+ "<password>second</password><oldpassword>first</oldpassword><email>ulrich@other.org</email>"
				+ "<acls>Browser</acls><acls>PageReader</acls>"));
		assertEquals(200, reply.status, reply.body);
	}

	@Test
	void aUserChangesTheirOwnPassword() throws Exception {
		assertEquals(200, put("uma", user("uma", "<password>old</password>")).status);
		// The caller is uma herself, with authuserid 0.
		String self = "/users/uma?authusername=uma&authuserid=0";
		// A wrong old password answers 500 with that message and leaves "old" in place.
		Reply reply = call("POST", self, XML, user("uma", "<password>new</password><oldpassword>wrong</oldpassword>"));
		assertEquals(500, reply.status, reply.body);
		assertTrue(reply.body.contains("The old password does not match."), reply.body);
		assertEquals(200, call("POST", self, XML, user("uma", "<password>new</password><oldpassword>old</oldpassword>")).status);
		// Once the password is "new", "old" no longer works as the old password, and "new" does.
		assertEquals(500, call("POST", self, XML, user("uma", "<password>x</password><oldpassword>old</oldpassword>")).status);
		assertEquals(200, call("POST", self, XML, user("uma", "<password>x</password><oldpassword>new</oldpassword>")).status);
		// changing their own ACLs needs a grant that uma has not
		assertEquals(403, call("POST", self, XML, bean("<name>uma</name><email>u@test.org</email><acls>xceladmin</acls>")).status);
	}

	@Test
	void deletesAUser() throws Exception {
		assertEquals(200, put("udo", user("udo", "<password>pw</password>")).status);
		Reply reply = call("DELETE", "/users/udo?" + ADMIN, XML, null);
		assertEquals(200, reply.status, reply.body);
		assertEquals(404, get("/users/udo?" + ADMIN).status);
	}

	@Test
	void listsUsersFilteredSortedAndPaged() throws Exception {
		// The locale range from de_DE to ja_JP matches five users; sorted by name descending and
		// cut to two, the page holds viewer, then marketer.
		Reply reply = get("/users?field:locale:range=de_DE:ja_JP&sortfield:name:desc&count=2&" + ADMIN);
		assertEquals(200, reply.status, reply.body);
		assertTrue(reply.body.contains("<total>5</total><startindex>0</startindex><count>2</count><users><href>"),
				reply.body);
		assertTrue(reply.body.matches(".*<name>viewer</name>.*<name>marketer</name></users></ns2:usersBean>"), reply.body);
		// The value "content" matches editor's department "Content", so this filter ignores case,
		// and only editor matches.
		reply = get("/users?field:department=content&" + ADMIN);
		assertTrue(reply.body.contains("<total>1</total><startindex>0</startindex><count>1</count><users><href>")
				&& reply.body.contains("/REST/users/editor</href><name>editor</name></users></ns2:usersBean>"), reply.body);
	}

	@Test
	void pagesUsersPastTheFirstPage() throws Exception {
		// Ascending this time; of the five matches, the page from index 2 holds editor and
		// marketer.
		String range = "/users?field:locale:range=de_DE:ja_JP&sortfield:name&count=2&" + ADMIN;
		Reply reply = get(range + "&startindex=2");
		assertTrue(reply.body.contains("<total>5</total><startindex>2</startindex><count>2</count><users><href>")
				&& reply.body.matches(".*<name>editor</name>.*<name>marketer</name></users></ns2:usersBean>"), reply.body);
		// A start index equal to the total gives count 0 and no users element at all.
		reply = get(range + "&startindex=5");
		assertTrue(reply.body.endsWith("<total>5</total><startindex>5</startindex><count>0</count></ns2:usersBean>"),
				reply.body);
	}

	@Test
	void readsTheUserDefinition() throws Exception {
		Reply reply = get("/userdef?" + ADMIN);
		assertEquals(200, reply.status, reply.body);
		// email is required and of type STRING; image is optional and a BLOB.
		assertTrue(reply.body.contains("<attributeDefs><name>email</name><uiFormName>E-mail</uiFormName>"
				+ "<required>true</required><type>STRING</type></attributeDefs>"), reply.body);
		assertTrue(reply.body.contains("<attributeDefs><name>image</name><uiFormName>Image</uiFormName>"
				+ "<required>false</required><type>BLOB</type></attributeDefs>"), reply.body);
	}

	@Test
	void listsWemUsersWithDetails() throws Exception {
		// Each wem entry also carries email, locale, thumbnail, last login and plain site names.
		Reply reply = get("/wem/users?field:department=Content&" + ADMIN);
		assertEquals(200, reply.status, reply.body);
		assertTrue(reply.body.contains("/REST/users/editor</href><name>editor</name><email>editor@example.com</email>"
				+ "<locale>de_DE</locale><thumbimagesrc>iVBOR"), reply.body);
		assertTrue(reply.body.contains("</thumbimagesrc><lastloggedin>2024-04-1"), reply.body);
		assertTrue(reply.body.contains("<sites>FirstSite</sites></users>"), reply.body);
		// Ascending from index 1 with count 2 gives batchuser and editor; the (?s) flag lets .*
		// run over any line breaks in the body.
		reply = get("/wem/users?field:locale:range=de_DE:ja_JP&sortfield:name&startindex=1&count=2&" + ADMIN);
		assertTrue(reply.body.contains("<total>5</total><startindex>1</startindex><count>2</count>"), reply.body);
		assertTrue(reply.body.matches("(?s).*<name>batchuser</name>.*<name>editor</name>.*</users></ns2:wemUsersBean>")
				&& !reply.body.contains("<name>admin</name>") && !reply.body.contains("<name>marketer</name>"), reply.body);
	}

	@Test
	void refusesAUserWithoutTheGrant() throws Exception {
		// Lists, the definition, other users and every write are refused for viewer, but reading
		// their own record is allowed.
		assertEquals(403, get("/users?" + VIEWER).status);
		assertEquals(403, get("/wem/users?" + VIEWER).status);
		assertEquals(403, get("/userdef?" + VIEWER).status);
		assertEquals(403, get("/users/editor?" + VIEWER).status);
		assertEquals(403, call("PUT", "/users/vera?" + VIEWER, XML, user("vera", "<password>pw</password>")).status);
		assertEquals(403, call("POST", "/users/editor?" + VIEWER, XML, user("editor", "")).status);
		assertEquals(403, call("DELETE", "/users/editor?" + VIEWER, XML, null).status);
		assertEquals(200, get("/users/viewer?" + VIEWER).status);
		assertEquals(200, get("/users/editor?" + ADMIN).status);
	}

	@Test
	void refusesADuplicateName() throws Exception {
		// editor already exists, so the PUT answers 500 with that message.
		Reply reply = put("editor", user("editor", "<password>pw</password>"));
		assertEquals(500, reply.status, reply.body);
		assertTrue(reply.body.contains("A user of that name already exists."), reply.body);
	}

	@Test
	void refusesAnEmptyRequiredField() throws Exception {
		// Each body lacks one required part: first the password, then the ACLs, then the email;
		// none of the three PUTs creates uwe.
		Reply reply = put("uwe", user("uwe", ""));
		assertEquals(500, reply.status, reply.body);
		assertTrue(reply.body.contains("The user has no password."), reply.body);
		reply = put("uwe", bean("<name>uwe</name><password>pw</password><email>uwe@test.org</email>"));
		assertEquals(500, reply.status, reply.body);
		assertTrue(reply.body.contains("The user needs at least one ACL."), reply.body);
		reply = put("uwe", bean("<name>uwe</name><password>pw</password><acls>Browser</acls>"));
		assertEquals(500, reply.status, reply.body);
		assertTrue(reply.body.contains("The user attribute email is required"), reply.body);
		assertEquals(404, get("/users/uwe?" + ADMIN).status);
	}

	@Test
	void refusesDeletingOneselfOrDefaultReader() throws Exception {
		// admin cannot delete admin, and DefaultReader cannot be deleted either; both users
		// remain.
		Reply reply = call("DELETE", "/users/admin?" + ADMIN, XML, null);
		assertEquals(500, reply.status, reply.body);
		assertTrue(reply.body.contains("You cannot delete yourself."), reply.body);
		reply = call("DELETE", "/users/DefaultReader?" + ADMIN, XML, null);
		assertEquals(500, reply.status, reply.body);
		assertTrue(reply.body.contains("DefaultReader : This user cannot be deleted."), reply.body);
		assertEquals(200, get("/users/admin?" + ADMIN).status);
		assertEquals(200, get("/users/DefaultReader?" + ADMIN).status);
	}

	@Test
	void refusesDeletingAUserWhoStillHoldsSiteRoles() throws Exception {
		// Site roles given at creation make the later DELETE answer 500.
		String roles = "<sites><site>FirstSite</site><roles>SitesUser</roles></sites>";
		assertEquals(200, put("ute", user("ute", "<password>pw</password>" + roles)).status);
		Reply reply = call("DELETE", "/users/ute?" + ADMIN, XML, null);
		assertEquals(500, reply.status, reply.body);
		assertTrue(reply.body.contains("Remove the user's roles before deleting it."), reply.body);
		// The refused delete left ute in place; the update below sends user("ute", ""), which has
		// no sites element, so ute is left without roles.
		assertEquals(200, get("/users/ute?" + ADMIN).status);
		// without its roles it goes
		assertEquals(200, call("POST", "/users/ute?" + ADMIN, XML, user("ute", "")).status);
		assertEquals(200, call("DELETE", "/users/ute?" + ADMIN, XML, null).status);
		assertEquals(404, get("/users/ute?" + ADMIN).status);
	}
}
