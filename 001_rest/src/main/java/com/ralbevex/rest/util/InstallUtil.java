/*
 * Seed element that adds missing site entries to applications; SetAppLogic must run before Execute
 * to supply the ICS. Execute collects the names of publications that load, then loads every
 * FW_Application asset except the one named Settings. For each publication an application does not
 * yet list (AdminSite excluded), it appends a site entry, granting AdvancedUser on the Admin
 * application and SitesUser on Contributor. Only applications that gained such a grant go to
 * updateApplications, whose boolean result sets success or failure in vOut.
 */
package com.ralbevex.rest.util;

import COM.FutureTense.Interfaces.FTValList;
import COM.FutureTense.Interfaces.ICS;
import COM.FutureTense.Interfaces.IList;
import COM.FutureTense.Interfaces.IPS;
import COM.FutureTense.XML.Template.Seed2;

import com.ralbevex.assetapi.query.Query;
import com.ralbevex.assetapi.query.SimpleQuery;
import com.ralbevex.rest.beans.SiteRoles;
import com.ralbevex.system.Session;
import com.ralbevex.system.SessionFactory;
import com.openmarket.xcelerate.site.Publication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class InstallUtil implements Seed2 {

	/**
	 * Null until SetAppLogic assigns it, so Execute depends on that call happening first.
	 */
	ICS ics = null;

	Log log = LogFactory.getLog("com.ralbevex.logging.cs.install");

	public String Execute(FTValList vIn, FTValList vOut) {
		IList publist = Publication.List(this.ics, new FTValList(), null);
		List<String> publication = new ArrayList<String>();
		if (publist != null && publist.hasData()) {
			// Rows are visited from index 1 upward, and the loop ends once moveToRow returns
			// false.
			for (int i = 0; publist.moveToRow(3, i + 1); i++) {
				Publication p = null;
				try {
					// A publication whose load throws NoSuchFieldException leaves p null and is
					// left out of the name list.
					p = Publication.Load(this.ics,
							new Long(publist.getValue("id")), null, false);
				} catch (NoSuchFieldException e) {

				}
				if (p != null)
					publication.add(p.GetName());
			}
		}
		Session ses = SessionFactory.getSession(this.ics);
		List<WEMApplication> finalwemApps = new ArrayList<WEMApplication>();
		List<Long> appsid = new ArrayList<Long>();
		Query q = new SimpleQuery("FW_Application", null);
		List<WEMApplication> wemApps = new WEMApplicationUtil(ses)
				.getApplications(q, null, null);
		for (WEMApplication app : wemApps) {
			this.log.info("  Found the wem application " + app.toString());
			// Applications are reduced to ids here and reloaded one at a time by id in the next
			// loop.
			if (!"Settings".equalsIgnoreCase(app.getName())) {
				appsid.add(Long.valueOf(app.getId()));
			}
		}

		for (Long l : appsid) {
			long appid = l.longValue();
			WEMApplication wemapp = new WEMApplicationUtil(ses)
			.getApplication(appid);
			List<SiteRoles> siteRolesList = wemapp.getSites();
			this.log.info(" Loaded the wem application " + wemapp.toString());
			List<String> sites = new ArrayList<String>();
			Map<String, List<String>> sites_rolesmap = new HashMap<String, List<String>>();
			for (SiteRoles siteRoles : siteRolesList) {
				sites.add(siteRoles.getSite());
				sites_rolesmap.put(siteRoles.getSite(), siteRoles.getRoles());
			}

			// Becomes true only for Admin or Contributor applications that gained a site, so other
			// applications are never written back.
			boolean doweHaveToSave = false;
			for (String pub : publication) {
				if ("AdminSite".equalsIgnoreCase(pub))
					continue;
				// Only publications with no existing entry in this application get one; existing
				// site roles are left unchanged.
				if (!sites.contains(pub)) {
					SiteRoles siteRoles = new SiteRoles();
					if (sites_rolesmap.get(pub) != null)
						siteRoles.getRoles().addAll(sites_rolesmap.get(pub));
					if ("Admin".equalsIgnoreCase(wemapp.getName())) {

						siteRoles.setSite(pub);
						siteRoles.getRoles().addAll(Arrays.asList(new String[] { "AdvancedUser" }));
						doweHaveToSave = true;
					} else if ("Contributor".equalsIgnoreCase(wemapp.getName())) {

						siteRoles.setSite(pub);
						siteRoles.getRoles().addAll(Arrays.asList(new String[] { "SitesUser" }));
						doweHaveToSave = true;
					}
					wemapp.getSites().add(siteRoles);
				}
			}

			if (doweHaveToSave) {
				finalwemApps.add(wemapp);
			}
		}
		// Runs once with every flagged application; an empty list still reaches
		// updateApplications.
		boolean updating = new WEMApplicationUtil(ses)
		.updateApplications(finalwemApps);
		if (updating)
			vOut.setValString("success", "SUCCESS");
		else {
			vOut.setValString("failure", "ERROR");
		}
		// The outcome is reported only through vOut; the return value is always null.
		return null;
	}

	public void SetAppLogic(IPS app) {
		this.ics = app.GetICSObject();
	}
}
