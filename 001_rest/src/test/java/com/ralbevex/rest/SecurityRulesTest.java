package com.ralbevex.rest;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** The grant rules that the jobs of groups and ACLs reach; the others are in GrantRulesTest. */
class SecurityRulesTest extends WebappTestBase {

	@Test
	void aGrantOnAnyCoversEveryName() throws Exception {
		// admin's group holds READ on GROUP only for _ANY_; an unknown name passes the check and is not found.
		assertEquals(200, get("/groups/RestAdmin?" + ADMIN).status);
		assertEquals(200, get("/groups/Marketers?" + ADMIN).status);
		assertEquals(404, get("/groups/Nobody?" + ADMIN).status);
	}

	@Test
	void aUserWithoutGroupsGetsNothing() throws Exception {
		String stranger = "authusername=stranger&authuserid=99";
		assertEquals(403, get("/groups?" + stranger).status);
		assertEquals(403, get("/groups/RestAdmin?" + stranger).status);
		assertEquals(403, get("/acls?" + stranger).status);
	}
}
