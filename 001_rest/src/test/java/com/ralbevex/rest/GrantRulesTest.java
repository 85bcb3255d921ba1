/*
 * Checks how SecurityManagerImpl.anyGroupHasPrivilege and listAllConfigs decide privileges from
 * rows in the SecurityGroup and SecurityGrant tables. Before any test runs, grant() builds one
 * security manager that every test shares. It then writes a RulesProbe group and its four grants
 * through the update helper. After the tests, revoke() removes the RulesProbe row from
 * SecurityGroup. RestAdmin's grants are not written here, so the ADMIN assertions depend on rows
 * already in the store.
 */
package com.ralbevex.rest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import COM.FutureTense.Access.CSObjectImpl;
import COM.FutureTense.Access.SecurityManagerImpl;
import COM.FutureTense.CS.Factory;
import COM.FutureTense.CS.Store;

import com.ralbevex.cs.core.security.ActionEnum;
import com.ralbevex.cs.core.security.CSObject;
import com.ralbevex.security.UserGroupManagerImpl;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The grant rules that no job of groups and ACLs reaches, checked on the stand-in's security manager. */
class GrantRulesTest {

	/**
	 * Single-group list for RestAdmin. The assertions show its grants reach objects RulesProbe
	 * lacks, such as DELETE on a ROLE and READ on an Article.
	 */
	private static final List<String> ADMIN = List.of("RestAdmin");
	private static final List<String> PROBE = List.of("RulesProbe");
	private static SecurityManagerImpl sm;

	@BeforeAll
	static void grant() throws Exception {
		sm = new SecurityManagerImpl(Factory.newCS());
		// The group row goes in before the grants that name it.
		update("insert into SecurityGroup (name, description) values ('RulesProbe', 'GrantRulesTest')");
		// Placeholders bind action, objecttype, objectname, objectsubtype and site in that order;
		// the group name is fixed to RulesProbe.
		String grant = "insert into SecurityGrant (groupname, action, objecttype, objectname, objectsubtype, site)"
				+ " values ('RulesProbe', ?, ?, ?, ?, ?)";
		// Type-wide grant. The tests show it covers Page:7 and the bare name Page in FirstSite,
		// but not Article:7 or the name _ANY_.
		update(grant, "READ", "ASSET", "Page", null, "FirstSite");
		// Grant on a single asset. It covers Page:42 only, not Page:43 and not the type Page.
		update(grant, "UPDATE", "ASSET", "Page:42", null, "FirstSite");
		// Site-less grant with a subtype. It matches ASSETTYPE objects named Page only when their
		// subtype is Section.
		update(grant, "READ", "ASSETTYPE", "Page", "Section", null);
		// Wildcard name with no site. It allows LIST on any site-less SITE object, but not READ,
		// not another object type, and not a SITE object carrying site FirstSite.
		update(grant, "LIST", "SITE", "_ANY_", null, null);
	}

	@AfterAll
	static void revoke() throws Exception {
		update("delete from SecurityGroup where name = 'RulesProbe'");
	}

	@Test
	void aGrantOnAnyCoversEveryNameForItsActionOnly() throws Exception {
		// RestAdmin's _ANY_ grants reach every name, here a ROLE called Editor and an Article.
		assertTrue(sm.anyGroupHasPrivilege(ADMIN, ActionEnum.DELETE, new CSObjectImpl("ROLE", "Editor")));
		assertTrue(sm.anyGroupHasPrivilege(ADMIN, ActionEnum.READ, asset("Article:9", "FirstSite")));
		// The four-argument CSObjectImpl takes type, subtype, name and site, as the asset helper
		// and the subtype test show.
		assertTrue(sm.anyGroupHasPrivilege(PROBE, ActionEnum.LIST, new CSObjectImpl("SITE", null, "AdminSite", null)));
		// The wildcard LIST grant does not extend to READ on the same object.
		assertFalse(sm.anyGroupHasPrivilege(PROBE, ActionEnum.READ, new CSObjectImpl("SITE", null, "AdminSite", null)));
		// A ROLE literally named _ANY_ is refused, because the grant is for SITE objects.
		assertFalse(sm.anyGroupHasPrivilege(PROBE, ActionEnum.LIST, new CSObjectImpl("ROLE", "_ANY_")));
	}

	@Test
	void aGrantOnATypeCoversItsAssetsAndAGrantOnAnAssetOnlyThatOne() throws Exception {
		assertTrue(sm.anyGroupHasPrivilege(PROBE, ActionEnum.READ, asset("Page:7", "FirstSite")));
		assertTrue(sm.anyGroupHasPrivilege(PROBE, ActionEnum.READ, asset("Page", "FirstSite")));
		assertFalse(sm.anyGroupHasPrivilege(PROBE, ActionEnum.READ, asset("Article:7", "FirstSite")));
		// The wildcard works only on the grant side: an object named _ANY_ is not covered by a
		// grant on the type Page.
		assertFalse(sm.anyGroupHasPrivilege(PROBE, ActionEnum.READ, asset("_ANY_", "FirstSite")));
		assertTrue(sm.anyGroupHasPrivilege(PROBE, ActionEnum.UPDATE, asset("Page:42", "FirstSite")));
		assertFalse(sm.anyGroupHasPrivilege(PROBE, ActionEnum.UPDATE, asset("Page:43", "FirstSite")));
		// UPDATE was granted for Page:42 alone, so asking for the whole type Page fails.
		assertFalse(sm.anyGroupHasPrivilege(PROBE, ActionEnum.UPDATE, asset("Page", "FirstSite")));
	}

	@Test
	void aGrantForASiteCoversOnlyThatSiteAndASiteLessGrantOnlySiteLessObjects() throws Exception {
		assertFalse(sm.anyGroupHasPrivilege(PROBE, ActionEnum.READ, asset("Page:7", "AdminSite")));
		// A site-bound grant does not cover an object with a null site.
		assertFalse(sm.anyGroupHasPrivilege(PROBE, ActionEnum.READ, asset("Page:7", null)));
		// The site-less LIST grant does not cover a SITE object that carries a site.
		assertFalse(sm.anyGroupHasPrivilege(PROBE, ActionEnum.LIST, new CSObjectImpl("SITE", null, "_ANY_", "FirstSite")));
		// RestAdmin's READ reaches AdminSite but not OtherSite, so its grant is site-bound as
		// well.
		assertTrue(sm.anyGroupHasPrivilege(ADMIN, ActionEnum.READ, asset("Page:7", "AdminSite")));
		assertFalse(sm.anyGroupHasPrivilege(ADMIN, ActionEnum.READ, asset("Page:7", "OtherSite")));
	}

	@Test
	void aGrantWithASubtypeCoversOnlyThatSubtype() throws Exception {
		assertTrue(sm.anyGroupHasPrivilege(PROBE, ActionEnum.READ, new CSObjectImpl("ASSETTYPE", "Section", "Page", null)));
		assertFalse(sm.anyGroupHasPrivilege(PROBE, ActionEnum.READ, new CSObjectImpl("ASSETTYPE", "Layout", "Page", null)));
		// A null subtype is not treated as matching the Section grant.
		assertFalse(sm.anyGroupHasPrivilege(PROBE, ActionEnum.READ, new CSObjectImpl("ASSETTYPE", null, "Page", null)));
		assertTrue(sm.anyGroupHasPrivilege(ADMIN, ActionEnum.READ, new CSObjectImpl("ASSETTYPE", "Layout", "Page", null)));
	}

	@Test
	void noGroupOrAGroupWithoutGrantsGetsNothing() throws Exception {
		UserGroupManagerImpl ugm = new UserGroupManagerImpl(Factory.newCS());
		CSObject any = new CSObjectImpl("GROUP", null, "_ANY_", null);
		// A user with no groups gets an empty list rather than null.
		assertEquals(List.of(), ugm.getUserGroups("stranger"));
		assertFalse(sm.anyGroupHasPrivilege(ugm.getUserGroups("stranger"), ActionEnum.LIST, any));
		// A null group list yields false rather than an exception.
		assertFalse(sm.anyGroupHasPrivilege(null, ActionEnum.LIST, any));
		// The viewer's group holds no LIST grant on GROUP objects, while admin's groups do.
		assertFalse(sm.anyGroupHasPrivilege(ugm.getUserGroups("viewer"), ActionEnum.LIST, any));
		assertTrue(sm.anyGroupHasPrivilege(ugm.getUserGroups("admin"), ActionEnum.LIST, any));
		assertEquals(List.of("RestViewer"), ugm.listUserGroups().get("viewer"));
	}

	@Test
	void listsTheConfigsThatCoverAnObjectWithTheirGroups() throws Exception {
		// Each config is a map keyed like config() below. For Page:42 in FirstSite the list holds
		// the single-asset grant, the type grant on Page and RestAdmin's _ANY_ grant.
		List<Map<String, Object>> configs = sm.listAllConfigs(asset("Page:42", "FirstSite"));
		assertTrue(configs.contains(config("UPDATE", "Page:42", PROBE)), configs.toString());
		assertTrue(configs.contains(config("READ", "Page", PROBE)), configs.toString());
		assertTrue(configs.contains(config("READ", "_ANY_", ADMIN)), configs.toString());
		// Every listed config is for ASSET in FirstSite, so grants on other types or sites are
		// left out.
		assertTrue(configs.stream().allMatch(c -> "ASSET".equals(c.get("objecttype")) && "FirstSite".equals(c.get("site"))),
				configs.toString());
	}

	private static CSObject asset(String name, String site) {
		return new CSObjectImpl("ASSET", null, name, site);
	}

	/**
	 * Builds the expected config. HashMap equality compares every entry, so the null subtype must
	 * be present as a key and groups must equal the returned list element by element.
	 */
	private static Map<String, Object> config(String action, String name, List<String> groups) {
		Map<String, Object> m = new HashMap<String, Object>();
		m.put("action", action);
		m.put("objecttype", "ASSET");
		m.put("objectname", name);
		m.put("objectsubtype", null);
		m.put("site", "FirstSite");
		m.put("accessgroups", groups);
		return m;
	}

	/**
	 * Binds params at 1-based JDBC indexes and always returns the connection to Store in finally,
	 * even when the statement fails.
	 */
	private static void update(String sql, Object... params) throws Exception {
		Connection c = Store.open();
		try (PreparedStatement s = c.prepareStatement(sql)) {
			for (int i = 0; i < params.length; i++) {
				s.setObject(i + 1, params[i]);
			}
			s.executeUpdate();
		} finally {
			Store.release(c);
		}
	}
}
