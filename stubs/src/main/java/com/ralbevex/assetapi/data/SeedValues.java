// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.assetapi.data;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.json.JettisonMappedXmlDriver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The stored form of seed attribute values, for host.sql, which calls these as the SQL functions SEED_TEXT and
 * SEED_ACCESS_ROLES, so that seed rows are kept as the asset manager keeps what it writes.
 */
public final class SeedValues {

	/** An application's roles per site, shaped (root and element names, field names) as applications keep them. */
	private static class AccessRoles {
		List<SiteRoles> siteRolesList = new ArrayList<SiteRoles>();
	}

	private static class SiteRoles {
		String site;
		List<String> roles = new ArrayList<String>();
	}

	private static final XStream xstream = new XStream(new JettisonMappedXmlDriver());
	static {
		xstream.alias("accessroles", AccessRoles.class);
		xstream.alias("siteroles", SiteRoles.class);
	}

	private SeedValues() {
	}

	public static String text(String value) {
		return AssetDataManagerImpl.stored(value);
	}

	/** A blob of the file name holding, as XStream JSON, the roles per site written "Site:RoleA,RoleB;Site2:RoleC". */
	public static String accessRoles(String filename, String sites) {
		AccessRoles roles = new AccessRoles();
		for (String entry : sites.split(";")) {
			SiteRoles s = new SiteRoles();
			s.site = entry.substring(0, entry.indexOf(':'));
			s.roles.addAll(Arrays.asList(entry.substring(entry.indexOf(':') + 1).split(",")));
			roles.siteRolesList.add(s);
		}
		return AssetDataManagerImpl.stored(new BlobObjectImpl(filename, null, xstream.toXML(roles).getBytes()));
	}
}
