/*
 * Exercises the asset endpoints on FirstSite Articles, driven through HTTP. It covers reading
 * seeded assets, creating with a PUT to id 0 with attributes of each value kind, reading only
 * named fields, and updating with an updateddate check that answers 409 to a stale date and 304 to
 * If-Modified-Since. It also covers writing back a read body, keeping stored blob bytes a body
 * leaves out, deleting, reading associations, and refusals. One test first registers a new asset
 * type in-process through the asset API and a direct table insert, then uses the same endpoints on
 * it.
 */
package com.ralbevex.rest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import COM.FutureTense.Access.Rows;
import COM.FutureTense.CS.Factory;
import COM.FutureTense.Interfaces.ICS;

import com.ralbevex.assetapi.def.AssetTypeDefImpl;
import com.ralbevex.assetapi.def.AssetTypeDefManagerImpl;
import com.ralbevex.assetapi.def.AttributeDef;
import com.ralbevex.assetapi.def.AttributeDefProperties.ValueCount;
import com.ralbevex.assetapi.def.AttributeTypeEnum;
import com.ralbevex.assetapi.util.AssetUtil;
import com.openmarket.xcelerate.asset.AttributeDefImpl;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

class AssetsTest extends WebappTestBase {

	private static final String NS = "http://www.ralbevex.com/schema/rest/1.0";
	private static final String ARTICLES = "/sites/FirstSite/types/Article/assets/";
	/**
	 * Holds one attribute per value kind: string, integer, long, double, date, a string list
	 * holding an asset reference, a multi-valued string list, a struct with one item, and a blob
	 * with a file name and file data. create() sends all of them.
	 */
	private static final String ATTRS = attr("headline", "<stringValue>Big news</stringValue>")
			+ attr("wordcount", "<integerValue>42</integerValue>") + attr("readers", "<longValue>7000</longValue>")
			+ attr("rating", "<doubleValue>4.5</doubleValue>")
			+ attr("publishdate", "<dateValue>2024-06-01T08:00:00.000Z</dateValue>")
			+ attr("seealso", "<stringList>Article:1000000000101</stringList>")
			+ attr("keywords", "<stringList>spring</stringList><stringList>news</stringList>")
			+ attr("byline", "<structValue><item><name>author</name><data><stringValue>Ann</stringValue></data></item>"
					+ "</structValue>")
			+ attr("image", "<blobValue><filename>a.txt</filename><filedata>aGVsbG8=</filedata></blobValue>");

	private static String attr(String name, String data) {
		// The name and data are joined without escaping, and data must already be the XML of one
		// value element.
		return "<attribute><name>" + name + "</name><data>" + data + "</data></attribute>";
	}

	private static String article(String id, String name, String extra) {
		// Every bean here is published to FirstSite with subtype News. The id is given without its
		// Article: prefix, and extra is placed just before the closing tag.
		return "<a:assetBean xmlns:a=\"" + NS + "\"><id>Article:" + id + "</id><name>" + name + "</name>"
				+ "<publist>FirstSite</publist><subtype>News</subtype>" + extra + "</a:assetBean>";
	}

	private static String create(String name) throws Exception {
		// A PUT to id 0 creates the asset; the first Article id in the reply must be present and
		// not 0, which shows the server assigned a new one.
		Reply r = call("PUT", ARTICLES + "0?" + ADMIN, "application/xml", article("0", name, ATTRS));
		assertEquals(200, r.status, r.body);
		Matcher m = Pattern.compile("<id>Article:(\\d+)</id>").matcher(r.body);
		assertTrue(m.find(), r.body);
		assertFalse("0".equals(m.group(1)));
		return m.group(1);
	}

	@Test
	void readsASeededAsset() throws Exception {
		Reply r = get(ARTICLES + "1000000000101?" + ADMIN);
		assertEquals(200, r.status, r.body);
		assertTrue(r.body.contains("<name>Welcome</name>"), r.body);
		// The seeded asset is read with its association to Article:1000000000103.
		assertTrue(r.body.contains("<associatedAsset>Article:1000000000103</associatedAsset>"), r.body);
	}

	@Test
	void createsAnAssetAndReadsItWhole() throws Exception {
		String id = create("Fresh");
		Reply r = get(ARTICLES + id + "?" + ADMIN);
		assertEquals(200, r.status, r.body);
		// Each fragment is asserted on its own, so a failure names the missing part. The date is
		// matched only up to its seconds.
		for (String part : new String[] { "<stringValue>Big news</stringValue>", "<integerValue>42</integerValue>",
				"<longValue>7000</longValue>", "<doubleValue>4.5</doubleValue>", "<stringList>spring</stringList>",
				"<stringList>Article:1000000000101</stringList>", "<stringValue>Ann</stringValue>",
				"2024-06-01T08:00:00", "<publist>FirstSite</publist>", "<subtype>News</subtype>", "a.txt" }) {
			assertTrue(r.body.contains(part), part + " in " + r.body);
		}
	}

	@Test
	void readsOnlyTheNamedFields() throws Exception {
		String id = create("Partial");
		// fields=headline limits the attributes returned, so wordcount must not appear.
		Reply r = get(ARTICLES + id + "?fields=headline&" + ADMIN);
		assertEquals(200, r.status, r.body);
		assertTrue(r.body.contains("<stringValue>Big news</stringValue>"), r.body);
		assertFalse(r.body.contains("<name>wordcount</name>"), r.body);
	}

	@Test
	void updatesRefusesAStaleDateAndAnswers304() throws Exception {
		String id = create("ToUpdate");
		// tag() is the inherited helper that takes the text of the named element; here it gives
		// the stored updateddate.
		String stale = tag(get(ARTICLES + id + "?" + ADMIN).body, "updateddate");
		// The pause makes the update's new updateddate differ from stale, which the check on the
		// reply below relies on.
		Thread.sleep(20);
		// The update sends the updateddate it just read, which still matches the stored one, so it
		// is accepted.
		Reply r = call("POST", ARTICLES + id + "?" + ADMIN, "application/xml", article(id, "Updated",
				"<updateddate>" + stale + "</updateddate>" + attr("headline", "<stringValue>Later</stringValue>")));
		assertEquals(200, r.status, r.body);
		assertTrue(r.body.contains("<name>Updated</name>") && r.body.contains("Later"), r.body);
		assertFalse(stale.equals(tag(r.body, "updateddate")), r.body);
		// wordcount was not sent in the update yet is still 42, so attributes left out of an
		// update keep their stored values.
		assertTrue(r.body.contains("<integerValue>42</integerValue>"), r.body);
		// The same date is now stale because the update moved it on, so this second update is
		// refused with 409.
		Reply again = call("POST", ARTICLES + id + "?" + ADMIN, "application/xml", article(id, "Again",
				"<updateddate>" + stale + "</updateddate>"));
		assertEquals(409, again.status, again.body);

		HttpURLConnection c = (HttpURLConnection) new URL(base() + ARTICLES + id + "?" + ADMIN).openConnection();
		// A date far in the future is later than any change to the asset, so the read answers 304
		// with no body.
		c.setRequestProperty("If-Modified-Since", "Fri, 01 Jan 2100 00:00:00 GMT");
		assertEquals(304, c.getResponseCode());
	}

	@Test
	void writesBackAnAssetAsRead() throws Exception {
		Reply made = call("PUT", ARTICLES + "0?" + ADMIN, "application/xml",
				article("0", "Plain", attr("headline", "<stringValue>No byline</stringValue>")));
		// The reply id reads Article:NNN, and the prefix is cut off to leave the number for the
		// URL.
		String id = tag(made.body, "id").substring("Article:".length());
		String read = get(ARTICLES + id + "?" + ADMIN).body;
		// The byline that was never set is given back as an empty data element.
		assertTrue(read.contains("<name>byline</name><data/>"), read);
		// Posting the read body back unchanged, empty byline included, must be accepted and must
		// keep the headline.
		Reply r = call("POST", ARTICLES + id + "?" + ADMIN, "application/xml", read);
		assertEquals(200, r.status, r.body);
		assertTrue(get(ARTICLES + id + "?" + ADMIN).body.contains("<stringValue>No byline</stringValue>"));
	}

	@Test
	void keepsTheStoredBytesOfABlobSentWithoutThem() throws Exception {
		String id = create("Pictured");
		// The blob is sent with its file name only; the read that follows must still show the file
		// data stored at creation.
		Reply r = call("POST", ARTICLES + id + "?" + ADMIN, "application/xml",
				article(id, "Pictured", attr("image", "<blobValue><filename>a.txt</filename></blobValue>")));
		assertEquals(200, r.status, r.body);
		assertTrue(get(ARTICLES + id + "?" + ADMIN).body.contains("<filedata>aGVsbG8=</filedata>"));
	}

	@Test
	void writesBackIntegerArraysAndBlobListsAsRead() throws Exception {
		// Builds a Scorecard type in-process. scores is a multi-valued ARRAY whose entry score is
		// an INT, and scans is a multi-valued BLOB; the manager then creates it as an asset-maker
		// type from the descriptor XML.
		ICS ics = Factory.newCS();
		AssetTypeDefImpl def = new AssetTypeDefImpl();
		def.setName("Scorecard");
		AttributeDef scores = new AttributeDefImpl("scores", null, AttributeTypeEnum.ARRAY, false);
		scores.getProperties().setValueCount(ValueCount.MULTI);
		scores.getProperties().getDataMap().put("score", new AttributeDefImpl("score", null, AttributeTypeEnum.INT, false));
		AttributeDef scans = new AttributeDefImpl("scans", null, AttributeTypeEnum.BLOB, false);
		scans.getProperties().setValueCount(ValueCount.MULTI);
		def.setAttributeDefs(Arrays.asList(scores, scans));
		new AssetTypeDefManagerImpl(ics).createAssetMakerAssetType("Scorecard", "Scorecard.xml",
				AssetUtil.getDescriptorXML(ics, def), false, false);
		// The type is tied to a publication by writing its AssetTypePublication row directly,
		// before any endpoint call uses it.
		Rows.write("insert into AssetTypePublication (pubid, assettype) values (?, ?)", 1000000000002L, "Scorecard");
		String cards = "/sites/FirstSite/types/Scorecard/assets/";
		// The create sends two integers in scores and one blob in scans.
		Reply made = call("PUT", cards + "0?" + ADMIN, "application/xml", "<a:assetBean xmlns:a=\"" + NS + "\"><id>"
				+ "Scorecard:0</id><name>Card</name><publist>FirstSite</publist>"
				+ attr("scores", "<integerList>3</integerList><integerList>5</integerList>")
				+ attr("scans", "<blobList><filename>a.txt</filename><filedata>aGVsbG8=</filedata></blobList>")
				+ "</a:assetBean>");
		assertEquals(200, made.status, made.body);
		String id = tag(made.body, "id").substring("Scorecard:".length());
		String read = get(cards + id + "?" + ADMIN).body;
		// Both integers come back in the order they were sent.
		assertTrue(read.contains("<integerList>3</integerList><integerList>5</integerList>"), read);
		// written back without the blob's bytes (an empty filedata): the stored bytes stay
		Reply r = call("POST", cards + id + "?" + ADMIN, "application/xml",
				read.replace("<filedata>aGVsbG8=</filedata>", "<filedata></filedata>"));
		assertEquals(200, r.status, r.body);
		read = get(cards + id + "?" + ADMIN).body;
		// The integers are unchanged, and the blob keeps its stored bytes although the write-back
		// sent an empty filedata.
		assertTrue(read.contains("<integerList>3</integerList><integerList>5</integerList>"), read);
		assertTrue(read.contains("<filedata>aGVsbG8=</filedata>"), read);
	}

	@Test
	void deletesAnAsset() throws Exception {
		String id = create("ToDelete");
		// A delete answers 204 here, unlike the 200 of the application delete, and a later read
		// answers 404.
		assertEquals(204, call("DELETE", ARTICLES + id + "?" + ADMIN, "application/xml", null).status);
		assertEquals(404, get(ARTICLES + id + "?" + ADMIN).status);
	}

	@Test
	void readsAssociations() throws Exception {
		Reply all = get(ARTICLES + "1000000000101/associations?" + ADMIN);
		assertEquals(200, all.status, all.body);
		// The association list holds the related name and the associated asset.
		assertTrue(all.body.contains("Article:1000000000103") && all.body.contains("related"), all.body);
		Reply one = get(ARTICLES + "1000000000101/associations/related?" + ADMIN);
		assertEquals(200, one.status, one.body);
		// The named association gives the linked asset's href and its name.
		assertTrue(one.body.contains("types/Article/assets/1000000000103"), one.body);
		assertTrue(one.body.contains("Second feature"), one.body);
		// An unknown association name answers 404, and so does the same asset addressed under
		// AdminSite.
		assertEquals(404, get(ARTICLES + "1000000000101/associations/nosuch?" + ADMIN).status);
		assertEquals(404, get("/sites/AdminSite/types/Article/assets/1000000000101/associations?" + ADMIN).status);
	}

	@Test
	void refuses() throws Exception {
		// A viewer is refused with 403, and an unknown type or an id with no asset answers 404.
		assertEquals(403, get(ARTICLES + "1000000000101?authusername=viewer&authuserid=2").status);
		assertEquals(404, get("/sites/FirstSite/types/NoSuchType/assets/1?" + ADMIN).status);
		// the grant check on the site comes first: no grant holds for a site that does not exist
		assertEquals(403, get("/sites/NoSuchSite/types/Article/assets/1000000000101?" + ADMIN).status);
		assertEquals(404, get("/sites/AdminSite/types/Article/assets/1000000000101?" + ADMIN).status);
		assertEquals(404, get(ARTICLES + "1000000009999?" + ADMIN).status);
		// A create under AdminSite, with publist switched to AdminSite as well, is refused with
		// 403.
		Reply r = call("PUT", "/sites/AdminSite/types/Article/assets/0?" + ADMIN, "application/xml",
				article("0", "Elsewhere", "").replace("FirstSite", "AdminSite"));
		assertEquals(403, r.status, r.body);
	}
}
