/*
 * Checks the ACL listing endpoint over HTTP: the admin caller gets a 200 listing the ACL names,
 * while a viewer whose groups hold no grant gets a 403.
 */
package com.ralbevex.rest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class AclsTest extends WebappTestBase {

	@Test
	void listsTheAcls() throws Exception {
		Reply reply = get("/acls?" + ADMIN);
		assertEquals(200, reply.status, reply.body);
		// The three names must sit next to each other in this order, so this check also fixes the
		// order of the listing.
		assertTrue(reply.body.contains("<acls>Browser</acls><acls>ElementReader</acls><acls>PageReader</acls>"),
				reply.body);
		assertTrue(reply.body.contains("<acls>xceladmin</acls>"), reply.body);
	}

	@Test
	void refusesAUserWhoseGroupsHoldNoGrant() throws Exception {
		assertEquals(403, get("/acls?authusername=viewer&authuserid=2").status);
	}
}
