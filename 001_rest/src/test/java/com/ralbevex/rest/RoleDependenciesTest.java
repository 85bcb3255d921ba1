/*
 * Drives the role endpoints through the running webapp to check when a role may be deleted. A
 * helper creates a role with PUT and fails the test at once unless the reply is 200. Tests then
 * grant the role to a user and to an application. They expect deletion to be refused with 403
 * while anything holds the role, read the holders through the dependencies endpoint, release them
 * with a DELETE on that endpoint, and only then delete the role.
 */
package com.ralbevex.rest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Deleting roles: the refusals, and the role dependencies (users and applications holding a role) and their release. */
class RoleDependenciesTest extends WebappTestBase {

	private static final String XML = "application/xml";

	private static void role(String name) throws Exception {
		// The body reuses the namespace from ApplicationsTest, and the name from the path is also
		// written into the body.
		assertEquals(200, call("PUT", "/roles/" + name + "?" + ADMIN, XML, "<r:roleBean xmlns:r=\"" + ApplicationsTest.NS
				+ "\"><name>" + name + "</name><description>The " + name + " role</description></r:roleBean>").status);
	}

	@Test
	void deletesARoleNothingHolds() throws Exception {
		role("Stamper");
		assertEquals(200, call("DELETE", "/roles/Stamper?" + ADMIN, XML, null).status);
		assertEquals(404, get("/roles/Stamper?" + ADMIN).status);
	}

	@Test
	void refusesToDeleteASystemRole() throws Exception {
		// The refusal holds even for the admin caller, and the read that follows shows the role is
		// still there.
		assertEquals(403, call("DELETE", "/roles/SitesUser?" + ADMIN, XML, null).status);
		assertEquals(200, get("/roles/SitesUser?" + ADMIN).status);
	}

	@Test
	void listsAndReleasesTheUsersAndApplicationsHoldingARole() throws Exception {
		role("Curator");
		assertEquals(200, call("PUT", "/users/curt?" + ADMIN, "application/json", "{\"name\":\"curt\",\"password\":"
				+ "\"secret\",\"email\":\"curt@example.org\",\"acls\":[\"Browser\"],\"sites\":[{\"site\":\"FirstSite\","
				+ "\"roles\":[\"Curator\"]}]}").status);
		ApplicationsTest.create(ApplicationsTest.application("Gallery", "Pictures", "Curator"));

		// Deletion is refused while the user curt and the application Gallery both hold Curator.
		assertEquals(403, call("DELETE", "/roles/Curator?" + ADMIN, XML, null).status);
		Reply deps = get("/wem/roles/Curator/dependencies?" + ADMIN);
		assertEquals(200, deps.status, deps.body);
		// Each holder comes back as its own dependencies element, with site, then name, then type;
		// here the user is listed before the application.
		assertTrue(deps.body.contains("<dependencies><site>FirstSite</site><name>curt</name><type>User</type>"
				+ "</dependencies><dependencies><site>FirstSite</site><name>Gallery</name><type>Application</type>"
				+ "</dependencies></"), deps.body);

		// Releasing the dependencies also strips the role from the user, which is why the last
		// delete now answers 200.
		assertEquals(200, call("DELETE", "/wem/roles/Curator/dependencies?" + ADMIN, XML, null).status);
		assertFalse(get("/wem/roles/Curator/dependencies?" + ADMIN).body.contains("<dependencies>"));
		assertFalse(get("/users/curt?" + ADMIN).body.contains("Curator"));
		assertEquals(200, call("DELETE", "/roles/Curator?" + ADMIN, XML, null).status);
	}

	@Test
	void refusesToDeleteARoleAnApplicationGrants() throws Exception {
		role("Archivist");
		ApplicationsTest.create(ApplicationsTest.application("Archive", "Old content", "Archivist"));
		// An application granting the role is enough to block deletion, with no user holding it.
		assertEquals(403, call("DELETE", "/roles/Archivist?" + ADMIN, XML, null).status);
		assertEquals(200, get("/roles/Archivist?" + ADMIN).status);
	}
}
