/*
 * Calls, in-process and without HTTP, the helpers that host elements use (ElementUtil) and that
 * other host code uses (APIUtil). Each test builds a StoreICS with request variables through
 * elementICS, or a RuntimeContext through request, then calls the helper. It then inspects what
 * was streamed, the headers and fragment caching, or the ICS and session the helper gives back.
 * Unlike the other tests, the class does not extend WebappTestBase and keeps its own ADMIN as name
 * and value pairs.
 */
package com.ralbevex.rest;

import static com.ralbevex.rest.example.HostCalls.elementICS;
import static com.ralbevex.rest.example.HostCalls.request;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import COM.FutureTense.Access.CSObjectImpl;
import COM.FutureTense.CS.StoreICS;
import COM.FutureTense.Interfaces.ICS;

import com.openmarket.xcelerate.asset.AssetIdImpl;
import com.ralbevex.assetapi.data.AssetDataManager;
import com.ralbevex.rest.util.APIUtil;
import com.ralbevex.rest.util.ElementUtil;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

/** The helpers that the host's elements (ElementUtil, with their ICS) and other host code (APIUtil) call. */
class ElementsTest {

	/**
	 * Alternates variable names and values, in the same flat form as the vars passed to ics().
	 */
	private static final String[] ADMIN = { "authusername", "admin", "authuserid", "1" };

	private static StoreICS ics(String... vars) throws Exception {
		// copyOf pads the caller's pairs with nulls up to the combined length, and arraycopy fills
		// that tail with ADMIN. For example, ("id", "1") becomes ("id", "1", "authusername",
		// "admin", "authuserid", "1").
		String[] all = Arrays.copyOf(vars, vars.length + ADMIN.length);
		System.arraycopy(ADMIN, 0, all, vars.length, ADMIN.length);
		return elementICS(all);
	}

	@Test
	void getAssetStreamsTheAssetWithItsLastModified() throws Exception {
		StoreICS ics = ics("id", "1000000000303", "type", "Article", "sitename", "FirstSite", "attributes",
				"headline,updateddate");
		ElementUtil.getAsset(ics);
		// Last-Modified is streamed as an HTTP date in GMT.
		assertEquals("Sun, 05 May 2024 06:30:00 GMT", ics.getStreamedHeaders().get("Last-Modified"));
		String xml = ics.getStreamedText();
		assertTrue(xml.contains("<name>Harbour at dawn</name>"), xml);
		// Accented text passes through the streamed XML unchanged.
		assertTrue(xml.contains("<stringValue>Café au port, à l'aube</stringValue>"), xml);
		// Only the attributes that were named are streamed, so image is left out.
		assertFalse(xml.contains("<name>image</name>"), xml);
	}

	@Test
	void getAssetStreamsAnErrorBodyForAMissingAssetOrAnUnknownType() throws Exception {
		StoreICS missing = ics("id", "999", "type", "Article", "sitename", "FirstSite");
		ElementUtil.getAsset(missing);
		assertTrue(missing.getStreamedText().contains("<code>404</code>"), missing.getStreamedText());
		// The error for a missing asset is streamed with no-cache and with fragment caching turned
		// off.
		assertEquals("no-cache", missing.getStreamedHeaders().get("Cache-Control"));
		assertFalse(missing.isFragmentCacheEnabled());
		StoreICS unknown = ics("id", "1000000000303", "type", "Nope", "sitename", "FirstSite");
		ElementUtil.getAsset(unknown);
		// An unknown type gives code 404 with errorCode -1 and a message naming the type.
		assertTrue(unknown.getStreamedText().contains("<code>404</code><error><errorCode>-1</errorCode><message>Asset"
				+ " type Nope does not exist"), unknown.getStreamedText());
	}

	@Test
	void getAssetWithoutAUserStreamsForbidden() throws Exception {
		// Built without the ADMIN pairs, so the call has no user and streams a 403.
		StoreICS ics = elementICS("id", "1000000000303", "type", "Article", "sitename", "FirstSite");
		ElementUtil.getAsset(ics);
		assertTrue(ics.getStreamedText().contains("<code>403</code>"), ics.getStreamedText());
	}

	@Test
	void getAllUserGroupsStreamsOneUsersGroupsOrEveryUsers() throws Exception {
		StoreICS one = ics();
		// Given a user name, only that user's groups are streamed; given null, every user's groups
		// are streamed.
		ElementUtil.getAllUserGroups(one, "editor");
		assertTrue(one.getStreamedText().contains("<userGroups><groups>SiteEditors</groups><userName>editor</userName>"
				+ "</userGroups></ns2:userGroupsBean>"), one.getStreamedText());
		StoreICS all = ics();
		ElementUtil.getAllUserGroups(all, null);
		assertTrue(all.getStreamedText().contains("<groups>RestAdmin</groups><userName>admin</userName>"),
				all.getStreamedText());
		assertTrue(all.getStreamedText().contains("<userName>marketer</userName>"), all.getStreamedText());
	}

	@Test
	void getAllSecurityConfigsStreamsTheGrantsOnTheObject() throws Exception {
		StoreICS ics = ics();
		// The grants on SITE _ANY_ are listed by action with their groups, and no grant on an
		// ASSET object appears.
		ElementUtil.getAllSecurityConfigs(ics, new CSObjectImpl("SITE", "_ANY_"));
		String xml = ics.getStreamedText();
		assertTrue(xml.contains("<securityConfigs><action>UPDATE</action><groups>RestAdmin</groups><groups>SiteEditors"
				+ "</groups><object><name>_ANY_</name><type>SITE</type></object></securityConfigs>"), xml);
		assertFalse(xml.contains("<type>ASSET</type>"), xml);
	}

	@Test
	void apiUtilGivesTheCallersIcsSessionAndPath() throws Exception {
		// The authusername, authuserid and authuseracls query parameters become the session
		// variables username, currentUser and currentACL, while count stays a plain request
		// variable.
		RuntimeContext rc = request("http://localhost:8080/REST/sites/FirstSite/types?authusername=editor&authuserid=5"
				+ "&authuseracls=Browser&count=2");
		ICS ics = APIUtil.getCurrentICS(rc);
		assertEquals("editor", ics.GetSSVar("username"));
		assertEquals("5", ics.GetSSVar("currentUser"));
		assertEquals("Browser", ics.GetSSVar("currentACL"));
		assertEquals("2", ics.GetVar("count"));
		// The session's AssetDataManager reads the seeded asset, which shows the session reaches
		// the same data as the endpoints.
		AssetDataManager assets = (AssetDataManager) APIUtil.getCurrentSession(rc)
				.getManager(AssetDataManager.class.getName());
		assertEquals("Harbour at dawn", assets.read(Arrays.asList(new AssetIdImpl("Article", 1000000000303L)))
				.iterator().next().getAttributeData("name").getData());
		// getPath ends the request URL with a slash. trimPath with 2 drops the last two segments:
		// .../REST/sites/FirstSite/types/ becomes .../REST/sites/.
		assertEquals("http://localhost:8080/REST/sites/FirstSite/types/", APIUtil.getPath(rc));
		assertEquals("http://localhost:8080/REST/sites/", APIUtil.trimPath(APIUtil.getPath(rc), 2));
		// A bpath parameter takes the place of the request URL as the path, and a slash is added
		// to it.
		assertEquals("http://h/x/", APIUtil.getPath(request("http://localhost:8080/REST/types?bpath=http://h/x")));
	}

	@Test
	void apiUtilRefusesACallerWithoutAUser() {
		// An authusername without an authuserid counts as no user, so ForbiddenException is
		// thrown.
		assertThrows(ForbiddenException.class,
				() -> APIUtil.getCurrentICS(request("http://localhost:8080/REST/types?authusername=editor")));
	}
}
