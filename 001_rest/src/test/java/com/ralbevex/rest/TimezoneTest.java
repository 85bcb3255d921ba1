/*
 * Checks that /timezone, called with no caller parameters, answers 200 with the id of the JVM's
 * default time zone.
 */
package com.ralbevex.rest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.TimeZone;

import org.junit.jupiter.api.Test;

class TimezoneTest extends WebappTestBase {

	@Test
	void reportsTheHostTimezone() throws Exception {
		Reply reply = get("/timezone");
		assertEquals(200, reply.status);
		assertTrue(reply.body.contains("<id>" + TimeZone.getDefault().getID() + "</id>"), reply.body);
	}
}
