/*
 * Drives one named counter through GET, POST and DELETE. A counter that does not exist or has been
 * deleted reports a total of -1. Each POST, with an XML or JSON body, adds its increment and
 * answers the new total. A name holding a quote is kept apart from its shorter prefix.
 */
package com.ralbevex.rest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class CounterTest extends WebappTestBase {

	private static final String NS = "http://www.ralbevex.com/schema/rest/1.0";

	@Test
	void countsUpAndDownUntilDeleted() throws Exception {
		String path = "/counter/visits?" + ADMIN;
		// Before any POST, the counter reports -1.
		assertTrue(get(path).body.contains("<total>-1</total>"));

		Reply up = call("POST", path, "application/xml", "<c:counterBean xmlns:c=\"" + NS
				+ "\"><name>visits</name><increment>5</increment></c:counterBean>");
		assertEquals(200, up.status, up.body);
		// The first increment of 5 gives 5, not 4, so the -1 of an absent counter is not added to
		// it.
		assertTrue(up.body.contains("<total>5</total>"), up.body);

		Reply down = call("POST", path, "application/json", "{\"name\":\"visits\",\"increment\":-2}");
		// A negative increment counts down, 5 - 2 = 3, and the JSON request gets a JSON reply with
		// "total":3.
		assertTrue(down.body.contains("\"total\":3"), down.body);
		assertTrue(get(path).body.contains("<total>3</total>"));

		assertEquals(200, call("DELETE", path, "application/xml", null).status);
		// After the delete, the counter reports -1 again.
		assertTrue(get(path).body.contains("<total>-1</total>"));
	}

	@Test
	void keepsNamesWithQuotesApart() throws Exception {
		String path = "/counter/it's?" + ADMIN;
		call("POST", path, "application/json", "{\"name\":\"it's\",\"increment\":4}");
		assertTrue(get(path).body.contains("<total>4</total>"));
		// "it" still reports -1, so the quote in "it's" neither cuts the name short nor lets the
		// two counters mix.
		assertTrue(get("/counter/it?" + ADMIN).body.contains("<total>-1</total>"));
	}
}
