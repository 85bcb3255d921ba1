/*
 * Drives the /groups REST resource through WebappTestBase's get. As RestAdmin it checks the group
 * list and a single group, and a 404 for an unknown name; as the viewer user it checks 403
 * refusals.
 */
package com.ralbevex.rest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class GroupsTest extends WebappTestBase {

	/**
	 * The credentials travel as query parameters; viewer's groups hold no grant on groups.
	 */
	private static final String VIEWER = "authusername=viewer&authuserid=2";

	@Test
	void listsTheGroupsWithLinks() throws Exception {
		Reply reply = get("/groups?" + ADMIN);
		assertEquals(200, reply.status, reply.body);
		// The fragment pins element order: href, then name, then description.
		assertTrue(reply.body.contains("/REST/groups/RestAdmin</href><name>RestAdmin</name>"
				+ "<description>Administrators of the REST service: every action on every object</description>"),
				reply.body);
		assertTrue(reply.body.contains("<name>RestViewer</name>"), reply.body);
	}

	@Test
	void readsOneGroup() throws Exception {
		Reply reply = get("/groups/SiteEditors?" + ADMIN);
		assertEquals(200, reply.status, reply.body);
		assertTrue(reply.body.contains("<name>SiteEditors</name><description>Editors of the content sites</description>"),
				reply.body);
	}

	@Test
	void answers404ForAnUnknownGroup() throws Exception {
		assertEquals(404, get("/groups/NoSuchGroup?" + ADMIN).status);
	}

	@Test
	void refusesAUserWhoseGroupsHoldNoGrant() throws Exception {
		// Both the list and a single read are refused, even for a group that exists.
		assertEquals(403, get("/groups?" + VIEWER).status);
		assertEquals(403, get("/groups/RestAdmin?" + VIEWER).status);
	}
}
