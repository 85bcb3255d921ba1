/*
 * Runs the publishing serializers and deserializers through the HostCalls helpers on seeded
 * assets, a role and a site catalog page. Each test serializes a resource into Storable parts and
 * checks the part count, part properties such as _storable_type, and the part text. It then
 * deserializes the same parts and compares the result with the source. Template and element code
 * is compared with the ElementCatalog row fetched by code().
 */
package com.ralbevex.rest;

import static com.ralbevex.rest.example.HostCalls.asset;
import static com.ralbevex.rest.example.HostCalls.deserialize;
import static com.ralbevex.rest.example.HostCalls.page;
import static com.ralbevex.rest.example.HostCalls.role;
import static com.ralbevex.rest.example.HostCalls.serialize;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import COM.FutureTense.Access.Rows;
import COM.FutureTense.ContentServer.PageData;
import COM.FutureTense.Interfaces.Utilities;

import com.openmarket.xcelerate.common.SiteCatalogEntry;
import com.openmarket.xcelerate.roles.Role;
import com.ralbevex.assetapi.data.AssetData;
import com.ralbevex.assetapi.data.AttributeData;
import com.ralbevex.assetapi.data.BlobObject;
import com.ralbevex.cs.core.realtime.ResourceData;
import com.ralbevex.cs.core.realtime.Storable;
import com.ralbevex.rest.util.AssetJAXBDeserializer;
import com.ralbevex.rest.util.AssetJAXBSerializer;
import com.ralbevex.rest.util.AssetJAXBSerializerEmbedBlobs;
import com.ralbevex.rest.util.RoleDeserializer;
import com.ralbevex.rest.util.RoleSerializer;
import com.ralbevex.rest.util.SiteCatalogDeserializer;
import com.ralbevex.rest.util.SiteCatalogSerializer;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/** The publishing serializers and deserializers, called as the host calls them, over the seeded resources. */
class PublishingTest {

	/**
	 * Holds accented characters, so a main part written in any charset but UTF-8 fails the text
	 * comparison.
	 */
	private static final String HEADLINE = "Café au port, à l'aube";

	/**
	 * Always decodes as UTF-8, so the checks do not depend on the platform charset.
	 */
	private static String text(Storable part) throws Exception {
		return new String(part.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
	}

	private static byte[] bytes(BlobObject blob) throws Exception {
		return blob.getBinaryStream().readAllBytes();
	}

	/**
	 * Reads urlfiledata from the first ElementCatalog row for the element; get(0) throws when no
	 * row matches.
	 */
	private static String code(String element) throws Exception {
		return Rows.select("select urlfiledata from ElementCatalog where elementname = ?", Arrays.asList(element))
				.get(0)[0];
	}

	@Test
	void anAssetWithABlobBecomesAMainPartAndABlobPartAndReadsBack() throws Exception {
		// Article 1000000000303 has an image blob, so the serializer writes the main XML part
		// first and the blob part second.
		List<Storable> parts = serialize(new AssetJAXBSerializer(), asset("Article", 1000000000303L));
		assertEquals(2, parts.size());
		Map<String, Object> main = parts.get(0).getProperties();
		assertEquals("Harbour at dawn(0b7c1e52-harbour-at-dawn).main.xml", main.get("_storable_type"));
		assertEquals("FirstSite", main.get("sites"));
		// The main XML refers to the blob by a filename built from the asset name, the attribute
		// name image and the original file name harbour.png.
		assertTrue(text(parts.get(0)).contains("<filename>Harbour at dawn.image(0b7c1e52-harbour-at-dawn).harbour.png"
				+ "</filename>"), text(parts.get(0)));
		Map<String, Object> blob = parts.get(1).getProperties();
		// The blob part names its attribute in _blob_prop.
		assertEquals("image", blob.get("_blob_prop"));
		assertEquals("S", blob.get("_value_count"));
		assertEquals("harbour picture", text(parts.get(1)));

		// Deserializing both parts restores the id, the accented headline unchanged, and the blob,
		// whose file is placed under the BLOB directory for harbour.png.
		AssetData back = (AssetData) deserialize(new AssetJAXBDeserializer(), parts).getData();
		assertEquals("Article:1000000000303", back.getAssetId().toString());
		assertEquals(HEADLINE, back.getAttributeData("headline").getData());
		BlobObject image = (BlobObject) back.getAttributeData("image").getData();
		assertEquals(Utilities.getBLOBDir("harbour.png") + "/harbour.png", image.getFilename());
		assertEquals("harbour picture", new String(bytes(image), StandardCharsets.UTF_8));
	}

	@Test
	void anAssetWithoutAStructValueReadsBack() throws Exception {
		List<Storable> parts = serialize(new AssetJAXBSerializer(), asset("Article", 1000000000101L));
		// The empty byline serializes as an empty data element. The (?s) flag lets . span
		// newlines, and \s* allows whitespace before that element.
		assertTrue(text(parts.get(0)).matches("(?s).*<name>byline</name>\\s*<data/>.*"), text(parts.get(0)));
		AssetData back = (AssetData) deserialize(new AssetJAXBDeserializer(), parts).getData();
		assertEquals("Article:1000000000101", back.getAssetId().toString());
		assertEquals("Welcome", back.getAttributeData("name").getData());
	}

	@Test
	void aTemplateIsNamedAfterItsRootElementAndReadsBack() throws Exception {
		List<Storable> parts = serialize(new AssetJAXBSerializer(), asset("Template", 1000000000301L));
		// A Template is named after its element's JSP path. @hashval is String.hashCode of the
		// element code, written in decimal, and the second part carries that code.
		assertEquals("/ELEMENTS/JSP/FirstSite/Layout.jsp.main.xml", parts.get(0).getProperties().get("_storable_type"));
		assertEquals(String.valueOf(code("FirstSite/Layout").hashCode()), parts.get(0).getProperties().get("@hashval"));
		assertEquals("/ELEMENTS/JSP/FirstSite/Layout.jsp", parts.get(1).getProperties().get("_storable_type"));
		assertEquals(code("FirstSite/Layout"), text(parts.get(1)));

		AssetData back = (AssetData) deserialize(new AssetJAXBDeserializer(), parts).getData();
		// The element attribute is a list whose first item wraps a map of nested attributes, such
		// as elementname and url.
		@SuppressWarnings("unchecked")
		Map<String, AttributeData> element = (Map<String, AttributeData>) ((AttributeData) back
				.getAttributeData("element").getDataAsList().get(0)).getData();
		assertEquals("FirstSite/Layout", element.get("elementname").getData());
		assertArrayEquals(code("FirstSite/Layout").getBytes(StandardCharsets.UTF_8),
				bytes((BlobObject) element.get("url").getData()));
	}

	@Test
	void anElementIsNamedAfterItsRootElementAndReadsBack() throws Exception {
		List<Storable> parts = serialize(new AssetJAXBSerializer(), asset("CSElement", 1000000000302L));
		assertEquals("/ELEMENTS/JSP/FirstSite/Header.jsp.main.xml", parts.get(0).getProperties().get("_storable_type"));
		assertEquals(String.valueOf(code("FirstSite/Header").hashCode()), parts.get(0).getProperties().get("@hashval"));

		AssetData back = (AssetData) deserialize(new AssetJAXBDeserializer(), parts).getData();
		assertEquals("FirstSite/Header", back.getAttributeData("rootelement").getData());
		assertArrayEquals(code("FirstSite/Header").getBytes(StandardCharsets.UTF_8),
				bytes((BlobObject) back.getAttributeData("url").getData()));
	}

	@Test
	void theEmbeddingSerializerWritesOnePartWithTheBlobInline() throws Exception {
		// The embedding serializer writes a single part. The blob appears inline as filedata under
		// its plain file name.
		List<Storable> parts = serialize(new AssetJAXBSerializerEmbedBlobs(), asset("Article", 1000000000303L));
		assertEquals(1, parts.size());
		assertTrue(text(parts.get(0)).contains("<filename>harbour.png</filename>"), text(parts.get(0)));
		assertTrue(text(parts.get(0)).contains("<filedata>aGFyYm91ciBwaWN0dXJl</filedata>"), text(parts.get(0)));
	}

	/** Shows only where the platform charset is not UTF-8, e.g. mvn verify -DargLine=-Dfile.encoding=ISO-8859-1. */
	@Test
	void theMainPartIsUtf8AsLabelled() throws Exception {
		// Checks the main part of both serializers, each decoded as UTF-8 by text().
		for (Storable part : Arrays.asList(
				serialize(new AssetJAXBSerializer(), asset("Article", 1000000000303L)).get(0),
				serialize(new AssetJAXBSerializerEmbedBlobs(), asset("Article", 1000000000303L)).get(0))) {
			assertTrue(text(part).contains("<stringValue>" + HEADLINE + "</stringValue>"), text(part));
		}
	}

	@Test
	void aRoleBecomesOnePartAndReadsBack() throws Exception {
		// A role becomes one part whose _storable_type has nothing before .main.xml. Reading it
		// back restores the id and description.
		List<Storable> parts = serialize(new RoleSerializer(), role("SiteAdmin"));
		assertEquals(1, parts.size());
		assertEquals(".main.xml", parts.get(0).getProperties().get("_storable_type"));
		ResourceData back = deserialize(new RoleDeserializer(), parts);
		assertEquals("SiteAdmin", back.getResourceId());
		assertEquals(((Role) role("SiteAdmin").getData()).getDescription(), ((Role) back.getData()).getDescription());
	}

	@Test
	void aSiteCatalogPageBecomesOnePartAndReadsBack() throws Exception {
		// The seeded PageData is read first so its fields can be compared one by one after the
		// round trip.
		PageData page = ((SiteCatalogEntry) page("FirstSite/Header").getData()).getPageData();
		List<Storable> parts = serialize(new SiteCatalogSerializer(), page("FirstSite/Header"));
		assertEquals("/SITECATALOG/FirstSite/Header.main.xml", parts.get(0).getProperties().get("_storable_type"));

		SiteCatalogEntry back = (SiteCatalogEntry) deserialize(new SiteCatalogDeserializer(), parts).getData();
		assertEquals("FirstSite/Header", back.getPagename());
		assertEquals("FirstSite/Header", back.getRootelement());
		PageData pd = back.getPageData();
		assertEquals(page.getAcl(), pd.getAcl());
		assertEquals(page.getStatus(), pd.getStatus());
		assertTrue(pd.isPageletOnly());
		assertEquals(page.getCSCacheInfo(), pd.getCSCacheInfo());
		assertEquals(page.getSSCacheInfo(), pd.getSSCacheInfo());
		assertEquals(page.getDefaultArguments(), pd.getDefaultArguments());
		assertEquals(page.getPageCriteria(), pd.getPageCriteria());
	}
}
