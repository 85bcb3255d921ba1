/*
 * Exercises the asset-type endpoints over HTTP through the server started by WebappTestBase:
 * listing types and subtypes, reading a type or a subtype, creating types with PUT from XML or
 * JSON, and deleting them. Request bodies are assembled as XML text by attribute and type. Each
 * check is a substring match on the exact element order the service writes. One server serves
 * every test, so each test that creates a type uses a name of its own and leaves the seeded
 * Article and Segments types as they are.
 */
package com.ralbevex.rest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class TypesTest extends WebappTestBase {

	/**
	 * Namespace bound to the t prefix on the root element only; the child elements in the bodies
	 * carry no prefix.
	 */
	private static final String NS = "http://www.ralbevex.com/schema/rest/1.0";
	/**
	 * Credentials of a user whose groups hold no grant for types, so every call made with them is
	 * expected to answer 403.
	 */
	private static final String VIEWER = "authusername=viewer&authuserid=2";

	/**
	 * Builds one attributes element with isMetaData and isDataMandatory fixed at false; for
	 * example attribute("title", "STRING", 100, "SINGLE") sends dataLength 100 and isMultiple
	 * SINGLE, which the Recipe test reads back unchanged.
	 */
	private static String attribute(String name, String type, int length, String count) {
		return "<attributes><name>" + name + "</name><type>" + type + "</type><isMetaData>false</isMetaData>"
				+ "<isDataMandatory>false</isDataMandatory><dataLength>" + length + "</dataLength><isMultiple>" + count
				+ "</isMultiple></attributes>";
	}

	/**
	 * Puts inner, as given, after the proxyAsset flag in a namespaced assetTypeBean; canBeChild is
	 * always true and the description is the name plus " things", so type("Recipe", ...) sends
	 * "Recipe things".
	 */
	private static String type(String name, boolean proxy, String inner) {
		return "<t:assetTypeBean xmlns:t=\"" + NS + "\"><name>" + name + "</name><description>" + name
				+ " things</description><canBeChild>true</canBeChild><proxyAsset>" + proxy + "</proxyAsset>" + inner
				+ "</t:assetTypeBean>";
	}

	@Test
	void listsTheTypesWithTheirSubtypes() throws Exception {
		Reply reply = get("/types?" + ADMIN);
		assertEquals(200, reply.status, reply.body);
		// The subtypes must follow the name directly and in the order Feature, then News; a
		// contains check fails on any other order.
		assertTrue(reply.body.contains("/REST/types/Article</href><name>Article</name><subtypes>Feature</subtypes>"
				+ "<subtypes>News</subtypes>"), reply.body);
		// The other seeded types need only appear by name somewhere in the list.
		for (String name : new String[] { "CSElement", "FW_Application", "FW_View", "Page", "Segments", "Template" }) {
			assertTrue(reply.body.contains("<name>" + name + "</name>"), name + ": " + reply.body);
		}
	}

	@Test
	void listsTheSubtypesOfAType() throws Exception {
		Reply reply = get("/types/Article/subtypes?" + ADMIN);
		assertEquals(200, reply.status, reply.body);
		assertTrue(reply.body.contains("/REST/types/Article/subtypes/Feature</href><name>Feature</name>"), reply.body);
		assertTrue(reply.body.contains("/REST/types/Article/subtypes/News</href><name>News</name>"), reply.body);
		// Segments has no subtypes: the answer is still 200, just without any type element, rather
		// than 404.
		Reply none = get("/types/Segments/subtypes?" + ADMIN);
		assertEquals(200, none.status, none.body);
		assertFalse(none.body.contains("<type>"), none.body);
	}

	@Test
	void readsAType() throws Exception {
		Reply reply = get("/types/Article?" + ADMIN);
		assertEquals(200, reply.status, reply.body);
		assertTrue(reply.body.contains("<name>Article</name><description>Article</description><canBeChild>true"
				+ "</canBeChild><proxyAsset>false</proxyAsset>"), reply.body);
		// The whole attribute definition is checked field by field, in the order the service
		// writes them.
		assertTrue(reply.body.contains("<name>headline</name><description>Headline</description><type>STRING</type>"
				+ "<isMetaData>false</isMetaData><isDataMandatory>true</isDataMandatory><dataLength>255</dataLength>"
				+ "<isMultiple>SINGLE</isMultiple>"), reply.body);
		assertTrue(reply.body.contains("<name>seealso</name><description>Assets to see also</description>"
				+ "<type>ASSET</type>"), reply.body);
		assertTrue(reply.body.contains("<name>keywords</name><description>Keywords</description><type>ARRAY</type>"),
				reply.body);
		// updateddate has no description element between its name and its type, and it is flagged
		// as metadata.
		assertTrue(reply.body.contains("<name>updateddate</name><type>DATE</type><isMetaData>true</isMetaData>"),
				reply.body);
		// dateline is shown for the News subtype but not for Feature, yet reading the whole type
		// lists it too.
		assertTrue(reply.body.contains("<name>dateline</name>"), reply.body);
		assertTrue(reply.body.contains("<associations><name>related</name><description>Related features</description>"
				+ "<childAssetType>Article</childAssetType><subtypes>Feature</subtypes><dependencyType>EXISTS"
				+ "</dependencyType><isMultiple>true</isMultiple></associations>"), reply.body);
	}

	@Test
	void readsASubtypeWithItsOwnAttributes() throws Exception {
		Reply news = get("/types/Article/subtypes/News?" + ADMIN);
		assertEquals(200, news.status, news.body);
		assertTrue(news.body.contains("<subtype>News</subtype>") && news.body.contains("<name>dateline</name>"),
				news.body);
		Reply feature = get("/types/Article/subtypes/Feature?" + ADMIN);
		assertTrue(feature.body.contains("<subtype>Feature</subtype>") && feature.body.contains("<name>headline</name>"),
				feature.body);
		// A subtype shows only its own attributes: Feature has headline but not the dateline that
		// News has.
		assertFalse(feature.body.contains("<name>dateline</name>"), feature.body);
		// An unknown subtype of a known type answers 404, as an unknown type does.
		assertEquals(404, get("/types/Article/subtypes/Opinion?" + ADMIN).status);
	}

	@Test
	void createsATypeWithAttributesAndAnAssociation() throws Exception {
		// Three attributes and one association: a STRING of length 100, a DATE and an INT both
		// sent with length 0, and an association to Article limited to the Feature and News
		// subtypes with EXACT dependency.
		String body = type("Recipe", false, attribute("title", "STRING", 100, "SINGLE")
				+ attribute("cooked", "DATE", 0, "SINGLE") + attribute("servings", "INT", 0, "MULTI")
				+ "<associations><name>source</name><description>Where it was printed</description><childAssetType>"
				+ "Article</childAssetType><subtypes>Feature</subtypes><subtypes>News</subtypes><dependencyType>EXACT"
				+ "</dependencyType><isMultiple>false</isMultiple></associations>");
		// The PUT both creates the type and answers with the stored definition.
		Reply put = call("PUT", "/types/Recipe?" + ADMIN, "application/xml", body);
		assertEquals(200, put.status, put.body);
		assertTrue(put.body.contains("<name>Recipe</name><description>Recipe things</description><canBeChild>true"),
				put.body);
		Reply read = get("/types/Recipe?" + ADMIN);
		assertEquals(200, read.status, read.body);
		assertTrue(read.body.contains("<name>title</name><type>STRING</type><isMetaData>false</isMetaData>"
				+ "<isDataMandatory>false</isDataMandatory><dataLength>100</dataLength>"), read.body);
		assertTrue(read.body.contains("<name>servings</name><type>INT</type>"), read.body);
		assertTrue(read.body.contains("<childAssetType>Article</childAssetType><subtypes>Feature</subtypes>"
				+ "<subtypes>News</subtypes><dependencyType>EXACT</dependencyType><isMultiple>false</isMultiple>"),
				read.body);
		assertTrue(get("/types?" + ADMIN).body.contains("<name>Recipe</name>"));
	}

	@Test
	void createsATypeWithASubtypeFromJson() throws Exception {
		// Content-Type and Accept are both application/json here, so the reply is JSON; this body
		// also sets canBeChild to false, which the XML helper cannot, and names a subtype Dinner
		// in the same call.
		Reply put = call("PUT", "/types/Menu?" + ADMIN, "application/json", "{\"name\":\"Menu\",\"description\":"
				+ "\"Menus\",\"subtype\":\"Dinner\",\"canBeChild\":false,\"attributes\":[{\"name\":\"course\",\"type\":"
				+ "\"STRING\",\"dataLength\":40,\"isMultiple\":\"MULTI_ORDERED\"}]}");
		assertEquals(200, put.status, put.body);
		assertTrue(put.body.contains("\"subtype\":\"Dinner\"") && put.body.contains("\"canBeChild\":false"), put.body);
		// The subtype named in the definition is created along with the type, and the attributes
		// can be read under the subtype's own path.
		assertTrue(get("/types/Menu/subtypes?" + ADMIN).body.contains("<name>Dinner</name>"));
		assertTrue(get("/types/Menu/subtypes/Dinner?" + ADMIN).body.contains("<name>course</name><type>STRING</type>"));
	}

	@Test
	void createsAProxyType() throws Exception {
		// An empty inner part: no attributes are sent.
		Reply put = call("PUT", "/types/StockQuote?" + ADMIN, "application/xml", type("StockQuote", true, ""));
		assertEquals(200, put.status, put.body);
		Reply read = get("/types/StockQuote?" + ADMIN);
		assertEquals(200, read.status, read.body);
		assertTrue(read.body.contains("<description>StockQuote things</description><canBeChild>true</canBeChild>"
				+ "<proxyAsset>true</proxyAsset>"), read.body);
		// externalid appears although no attribute was sent, so the service adds it to a proxy
		// type.
		assertTrue(read.body.contains("<name>externalid</name>"), read.body);
		// Creating a proxy type leaves the flag on the other types unchanged.
		assertTrue(get("/types/Article?" + ADMIN).body.contains("<proxyAsset>false</proxyAsset>"));
		// Written out by hand so that the description holds a dollar sign followed by a digit and
		// a single backslash, characters that are special in a Java regex replacement string; the
		// read-back must show them verbatim.
		Reply dollars = call("PUT", "/types/Ticker?" + ADMIN, "application/xml", "<t:assetTypeBean xmlns:t=\"" + NS
				+ "\"><name>Ticker</name><description>Quotes in $1 and \\ cents</description><proxyAsset>true"
				+ "</proxyAsset></t:assetTypeBean>");
		assertEquals(200, dollars.status, dollars.body);
		assertTrue(get("/types/Ticker?" + ADMIN).body.contains("<description>Quotes in $1 and \\ cents</description>"));
	}

	@Test
	void deletesAType() throws Exception {
		// A LONG attribute with length 0 is accepted, unlike a STRING with length 0 in
		// refusesABadDefinition.
		assertEquals(200, call("PUT", "/types/Leaflet?" + ADMIN, "application/xml",
				type("Leaflet", false, attribute("copies", "LONG", 0, "SINGLE"))).status);
		Reply delete = call("DELETE", "/types/Leaflet?" + ADMIN, "application/xml", null);
		assertEquals(200, delete.status, delete.body);
		assertEquals(404, get("/types/Leaflet?" + ADMIN).status);
		assertFalse(get("/types?" + ADMIN).body.contains("<name>Leaflet</name>"));
		// After the deletion the name is free again: a new PUT of Leaflet succeeds.
		assertEquals(200, call("PUT", "/types/Leaflet?" + ADMIN, "application/xml", type("Leaflet", false, "")).status);
	}

	@Test
	void refusesAUserWhoseGroupsHoldNoGrant() throws Exception {
		assertEquals(403, get("/types?" + VIEWER).status);
		assertEquals(403, get("/types/Article?" + VIEWER).status);
		assertEquals(403, get("/types/Article/subtypes?" + VIEWER).status);
		assertEquals(403, get("/types/Article/subtypes/News?" + VIEWER).status);
		assertEquals(403, call("PUT", "/types/Spy?" + VIEWER, "application/xml", type("Spy", false, "")).status);
		assertEquals(403, call("DELETE", "/types/Article?" + VIEWER, "application/xml", null).status);
		// The refused PUT created nothing, and the refused DELETE removed nothing.
		assertEquals(404, get("/types/Spy?" + ADMIN).status);
		assertEquals(200, get("/types/Article?" + ADMIN).status);
	}

	@Test
	void answers404ForAnUnknownType() throws Exception {
		assertEquals(404, get("/types/NoSuchType?" + ADMIN).status);
		assertEquals(404, get("/types/NoSuchType/subtypes?" + ADMIN).status);
		assertEquals(404, get("/types/NoSuchType/subtypes/News?" + ADMIN).status);
		assertEquals(404, call("DELETE", "/types/NoSuchType?" + ADMIN, "application/xml", null).status);
	}

	@Test
	void refusesABadDefinition() throws Exception {
		// A STRING attribute with dataLength 0 is refused with 400.
		Reply noLength = call("PUT", "/types/Bad?" + ADMIN, "application/xml",
				type("Bad", false, attribute("title", "STRING", 0, "SINGLE")));
		assertEquals(400, noLength.status, noLength.body);
		// An association whose child type does not exist answers 404, not 400.
		Reply noChild = call("PUT", "/types/Bad?" + ADMIN, "application/xml", type("Bad", false,
				"<associations><name>x</name><childAssetType>NoSuchType</childAssetType><dependencyType>EXISTS"
						+ "</dependencyType></associations>"));
		assertEquals(404, noChild.status, noChild.body);
		// Neither refused PUT left a Bad type behind.
		assertEquals(404, get("/types/Bad?" + ADMIN).status);
		// Names already taken, SystemInfo and the existing Article, answer 500, and Article keeps
		// its attributes afterwards.
		Reply taken = call("PUT", "/types/SystemInfo?" + ADMIN, "application/xml", type("SystemInfo", false, ""));
		assertEquals(500, taken.status, taken.body);
		assertEquals(500, call("PUT", "/types/Article?" + ADMIN, "application/xml", type("Article", false, "")).status);
		assertTrue(get("/types/Article?" + ADMIN).body.contains("<name>headline</name>"));
	}
}
