package com.ralbevex.rest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import COM.FutureTense.Access.Rows;
import COM.FutureTense.CS.Factory;
import COM.FutureTense.Interfaces.FTValList;
import COM.FutureTense.Interfaces.ICS;

import com.ralbevex.rest.util.InstallUtil;

import org.junit.jupiter.api.Test;

/** The install element, run as the host runs an element: it gives the applications the sites they lack. */
class InstallUtilTest extends WebappTestBase {

	@Test
	void givesAdminAndContributorTheSitesTheyLack() throws Exception {
		// a site the host holds without the site events having run
		Rows.write("insert into Publication (id, name, description) values (?, ?, ?)", 1000000000901L, "Atoll",
				"Made before the applications");
		assertFalse(get("/applications?site=Atoll&" + ADMIN).body.contains("<name>"));

		ICS ics = Factory.newCS();
		InstallUtil element = new InstallUtil();
		element.SetAppLogic(() -> ics);
		FTValList out = new FTValList();
		element.Execute(new FTValList(), out);
		assertEquals("SUCCESS", out.getValString("success"));

		Reply wem = get("/wem/sites/Atoll?" + ADMIN);
		assertTrue(wem.body.contains("<applications><application>Admin</application><roles>AdvancedUser</roles>"
				+ "</applications><applications><application>Contributor</application><roles>SitesUser</roles>"
				+ "</applications></"), wem.body);
		// AdminSite is not given to Contributor
		assertFalse(get("/applications?site=AdminSite&" + ADMIN).body.contains("<name>Contributor</name>"));
	}
}
