/*
 * Checks the stored user locales and that the list needs both authusername and authuserid.
 */
package com.ralbevex.rest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class UserLocalesTest extends WebappTestBase {

	@Test
	void listsTheStoredLocales() throws Exception {
		Reply reply = get("/userlocales?" + ADMIN);
		assertEquals(200, reply.status);
		// French (France) is stored with ordinal 2.
		assertTrue(reply.body.contains("<userLocale><name>fr_FR</name><description>French (France)</description>"
				+ "<ordinal>2</ordinal></userLocale>"), reply.body);
	}

	@Test
	void refusesACallThatNamesNoUser() throws Exception {
		assertEquals(403, get("/userlocales").status);
		// A name without an id is refused just like no credentials at all.
		assertEquals(403, get("/userlocales?authusername=admin").status);
	}
}
