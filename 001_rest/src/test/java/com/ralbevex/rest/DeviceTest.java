/*
 * Asks the currentdevice endpoint which device a User-Agent belongs to. An iPhone agent matches
 * the iPhone device with its capabilities and device group, and any other agent gets "Unknown
 * device" with its agent echoed back. device() opens a raw connection so it can set the User-Agent
 * and Accept headers.
 */
package com.ralbevex.rest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class DeviceTest extends WebappTestBase {

	private static final String IPHONE = "Mozilla/5.0 (iPhone; CPU iPhone OS 17_4 like Mac OS X) Mobile/15E148";

	private static String device(String agent) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(base() + "/currentdevice?" + ADMIN).openConnection();
		c.setRequestProperty("Accept", "application/xml");
		c.setRequestProperty("User-Agent", agent);
		assertEquals(200, c.getResponseCode());
		// The reply is read whole as UTF-8, and try-with-resources closes the stream.
		try (InputStream in = c.getInputStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	@Test
	void findsTheDeviceOfAMatchingUserAgent() throws Exception {
		String body = device(IPHONE);
		// The matched device gives back the exact User-Agent string that was sent.
		assertTrue(body.contains("<name>iPhone</name><useragent>" + IPHONE + "</useragent>"), body);
		assertTrue(body.contains("<capability><name>brand_name</name><value>Apple</value></capability>"), body);
		// The group must list Smartphone, suffix mob and priority 2 in that order.
		assertTrue(body.contains("<deviceGroupBean><name>Smartphone</name><suffix>mob</suffix><priority>2</priority>"),
				body);
	}

	@Test
	void answersUnknownDeviceForAnyOtherUserAgent() throws Exception {
		String body = device("curl/8.5.0");
		assertTrue(body.contains("<name>Unknown device</name>"), body);
		assertTrue(body.contains("<useragent>curl/8.5.0</useragent>"), body);
	}
}
