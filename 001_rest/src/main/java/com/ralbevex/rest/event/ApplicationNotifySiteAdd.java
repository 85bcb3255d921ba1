/*
 * Handles the "addsite" event by giving the Admin and Contributor applications default roles on
 * the new site. register and deregister attach and detach this class name through the ICS passed
 * to the constructor. notify loads the matching FW_Application rows and sets each application's
 * entry for the site to its defaults: AdvancedUser for Admin and SitesUser for Contributor. An
 * existing entry is replaced and a missing one is added, then all rows are saved back. It does
 * nothing but log a warning when the table is missing.
 */
package com.ralbevex.rest.event;

import COM.FutureTense.Interfaces.ICS;

import com.ralbevex.assetapi.query.Condition;
import com.ralbevex.assetapi.query.ConditionFactory;
import com.ralbevex.assetapi.query.OpTypeEnum;
import com.ralbevex.assetapi.query.Query;
import com.ralbevex.assetapi.query.SimpleQuery;
import com.ralbevex.rest.beans.ApplicationRoles;
import com.ralbevex.rest.beans.SiteRoles;
import com.ralbevex.rest.beans.WemSiteBean;
import com.ralbevex.rest.util.WEMApplication;
import com.ralbevex.rest.util.WEMApplicationUtil;
import com.ralbevex.system.Session;
import com.ralbevex.system.SessionFactory;
import com.openmarket.basic.interfaces.AssetException;
import com.openmarket.xcelerate.interfaces.EventManagerFactory;
import com.openmarket.xcelerate.interfaces.IEventManager;
import com.openmarket.xcelerate.interfaces.INotifiable;
import com.openmarket.xcelerate.interfaces.IRollbackObject;

import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ApplicationNotifySiteAdd implements INotifiable {

	private ICS ics = null;
	private static final String ADMIN_APP = "Admin";
	private static final String CONTRIBUTOR_APP = "Contributor";
	private static final String ADVANCED_USER_ROLE = "AdvancedUser";
	private static final String SITES_USER_ROLE = "SitesUser";
	private static final String APPLICATION_TABLE = "FW_Application";

	private static final Log log = LogFactory.getLog("ralbevex.logging.cs.event");
	
	public ApplicationNotifySiteAdd(ICS cs) {
		ics = cs;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.openmarket.xcelerate.interfaces.INotifiable#register()
	 */
	public void register() throws AssetException {
		IEventManager we = EventManagerFactory.make(ics);
		we.registerHandler("addsite", this.getClass().getName());
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.openmarket.xcelerate.interfaces.INotifiable#deregister()
	 */
	public void deregister() throws AssetException {
		IEventManager we = EventManagerFactory.make(ics);
		we.removeHandler("addsite", this.getClass().getName());
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.openmarket.xcelerate.interfaces.INotifiable#notify(java.lang.String,
	 * java.util.Map)
	 */
	public IRollbackObject notify(String eventName, Map arguments) throws AssetException {

        // A catalog type of -1 is taken to mean the table is absent. This check runs before the
        // event name is examined, and it returns no rollback object.
        if (ics.GetCatalogType(APPLICATION_TABLE) == -1) {
        	log.warn("Unable to assign applications to site as FW_Applications table does not exist");
        	return null;
        }

		// Any other event name is ignored and returns null.
		if (eventName.equals("addsite")) {

			String siteName = (String) arguments.get("pubname");
			Session session = SessionFactory.getSession(ics);
			
			// Matches rows whose name is Admin or Contributor.
			Condition c = ConditionFactory.createCondition("name", OpTypeEnum.EQUALS, ADMIN_APP);
			c = c.or(ConditionFactory.createCondition("name", OpTypeEnum.EQUALS, CONTRIBUTOR_APP) );
			Query q = new SimpleQuery(APPLICATION_TABLE, null, c, null);

			WEMApplicationUtil wemUtil= new WEMApplicationUtil(session);
			List<WEMApplication> wemApplications = wemUtil.getApplications(q, true);
			// The WemSiteBean serves only as a holder for the list of default application-to-role
			// pairs built below.
			WemSiteBean bean = new WemSiteBean();
			List<ApplicationRoles> appRolesList = bean.getApplications();
			ApplicationRoles adminApp = new ApplicationRoles();
			adminApp.setApplication(ADMIN_APP);
			adminApp.getRoles().add(ADVANCED_USER_ROLE);
			appRolesList.add(adminApp);
			
			ApplicationRoles contributorApp = new ApplicationRoles();
			contributorApp.setApplication(CONTRIBUTOR_APP);
			contributorApp.getRoles().add(SITES_USER_ROLE);
			appRolesList.add(contributorApp);
			
			// give each matching application the default roles on the new site
			for (WEMApplication app:wemApplications){

				// Stays true when the application's name matches none of the defaults; in that
				// case any entry for this site is removed from it instead.
				boolean _removeSite = true;
				List<SiteRoles> siteRolesList = app.getSites();
				
				for (ApplicationRoles approles:appRolesList){
					if(app.getName().equals(approles.getApplication())){
						boolean _newSite = true; 
					    // An existing entry has its roles replaced, not merged; for example, Admin
					    // holding [Designer] on the site ends with [AdvancedUser].
					    for (SiteRoles siteRoles:siteRolesList){
					    	if (siteName.equals(siteRoles.getSite())){
					    		siteRoles.getRoles().clear();
					    		siteRoles.getRoles().addAll(approles.getRoles());
					    		_newSite = false;
					    	    break;
					    	}
					    }
					    // With no entry for the site, a new one is appended holding the default
					    // roles.
					    if(_newSite){
					      SiteRoles siteRoles = new SiteRoles();
					      siteRoles.setSite(siteName);
					      siteRoles.getRoles().addAll(approles.getRoles());
					      app.getSites().add(siteRoles);
					    }
						_removeSite = false;
						break;
					}
				}
				if(_removeSite){
					for (int j = 0; j < siteRolesList.size(); j++) {
						if (siteName.equals((siteRolesList.get(j)).getSite())) {
							siteRolesList.remove(j);
							break;
						}
					}
				}
			}
			// A single update writes back every loaded application, changed or not.
			new WEMApplicationUtil(session).updateApplications(wemApplications);
		}
		return null;
	}
}
