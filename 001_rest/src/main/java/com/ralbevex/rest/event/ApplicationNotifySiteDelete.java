/*
 * Handles the "deletesite" event by removing the deleted site's entry from the Admin and
 * Contributor applications in FW_Application. register and deregister attach and detach this class
 * name through the constructor's ICS. notify loads both rows, drops the site from each
 * application's site list, and saves all rows back. It logs a warning and does nothing when the
 * table is missing.
 */
package com.ralbevex.rest.event;

import COM.FutureTense.Interfaces.ICS;

import com.ralbevex.assetapi.query.Condition;
import com.ralbevex.assetapi.query.ConditionFactory;
import com.ralbevex.assetapi.query.OpTypeEnum;
import com.ralbevex.assetapi.query.Query;
import com.ralbevex.assetapi.query.SimpleQuery;
import com.ralbevex.rest.beans.SiteRoles;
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

public class ApplicationNotifySiteDelete implements INotifiable {

	private static final String ADMIN_APP = "Admin";
	private static final String CONTRIBUTOR_APP = "Contributor";

	private static final String APPLICATION_TABLE = "FW_Application";
	private static final Log log = LogFactory.getLog("ralbevex.logging.cs.event");

	private ICS ics = null;

	public ApplicationNotifySiteDelete(ICS cs) {
		ics = cs;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.openmarket.xcelerate.interfaces.INotifiable#register()
	 */
	public void register() throws AssetException {
		IEventManager we = EventManagerFactory.make(ics);
		we.registerHandler("deletesite", this.getClass().getName());
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.openmarket.xcelerate.interfaces.INotifiable#deregister()
	 */
	public void deregister() throws AssetException {
		IEventManager we = EventManagerFactory.make(ics);
		we.removeHandler("deletesite", this.getClass().getName());
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.openmarket.xcelerate.interfaces.INotifiable#notify(java.lang.String,
	 * java.util.Map)
	 */
	public IRollbackObject notify(String eventName, Map arguments) throws AssetException {

	    // A catalog type of -1 is taken to mean the table is absent; the check runs before the
	    // event name is examined.
	    if (ics.GetCatalogType(APPLICATION_TABLE) == -1) {
	    	log.warn("Unable to delete applications assigned to site as FW_Applications table does not exist");
	    	return null;
	    }
		if (eventName.equals("deletesite")) {
			
			
			// The "pubname" argument holds the name of the site being removed.
			String siteName = (String) arguments.get("pubname");
			Session session = SessionFactory.getSession(ics);
			
			Condition c = ConditionFactory.createCondition("name", OpTypeEnum.EQUALS, ADMIN_APP);
			c = c.or(ConditionFactory.createCondition("name", OpTypeEnum.EQUALS, CONTRIBUTOR_APP) );
			Query q = new SimpleQuery(APPLICATION_TABLE, null, c, null);

			WEMApplicationUtil wemUtil = new WEMApplicationUtil(session);
			List<WEMApplication> wemApplications = wemUtil.getApplications(q, true);
			
			for (WEMApplication app:wemApplications){
				List<SiteRoles> siteRolesList = app.getSites();
			
				// Removes by index and stops at the first match, so only one entry per application
				// is removed; for example, sites [A, X, B] with siteName X become [A, B].
				for (int i=0;i< siteRolesList.size();i++){
					if(siteName.equals(siteRolesList.get(i).getSite())){
						siteRolesList.remove(i);
						break;
					}
				}
				
			}
			// Persists every loaded application, including those that had no entry for the site.
			new WEMApplicationUtil(session).updateApplications(wemApplications);

		}
		return null;
	}
}
