package com.ralbevex.rest;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** Segments, recommendations and visitor history, and their refusals. */
class EngageTest extends WebappTestBase {

	private static final String HISTORY = "/visitor/visitorhistory?";

	@Test
	void refusesAHistoryWithoutVisitorOrDefinition() throws Exception {
		assertEquals(500, call("POST", HISTORY + "historyDef=purchases&param1=sku&value1=A1&" + ADMIN,
				"application/xml", null).status);
		assertEquals(500, call("POST", HISTORY + "visitorid=v-none&" + ADMIN, "application/xml", null).status);
	}
}
