/*
 * Stores and loads WEMApplication and View beans as FW_Application and FW_View assets through the
 * session's AssetDataManager, with create, update, batch update, delete and read operations. On
 * write, _createupdateView first inserts or updates each view asset and records its id on the
 * application. Then _populateAssetDataFromApplication copies the attributes and serialises the
 * site roles to JSON in a blob, and _populateAssociationData links the views and the parent. On
 * read, _createApplicationFromAssetData rebuilds the bean and fills blank fields from the parent
 * application, and can load views inherited along the parent chain. _updateApplicationAccessRoles
 * decodes the roles blob back into SiteRoles. One static XStream, limited to a short list of
 * allowed types, handles both directions of the roles blob.
 */
package com.ralbevex.rest.util;

import com.ralbevex.assetapi.common.AssetAccessException;
import com.ralbevex.assetapi.common.SiteAccessException;
import com.ralbevex.assetapi.data.AssetData;
import com.ralbevex.assetapi.data.AssetDataManager;
import com.ralbevex.assetapi.data.AssetId;
import com.ralbevex.assetapi.data.BlobObject;
import com.ralbevex.assetapi.data.BlobObjectImpl;
import com.ralbevex.assetapi.data.MutableAssetData;
import com.ralbevex.assetapi.query.Condition;
import com.ralbevex.assetapi.query.ConditionFactory;
import com.ralbevex.assetapi.query.OpTypeEnum;
import com.ralbevex.assetapi.query.Query;
import com.ralbevex.assetapi.query.SimpleQuery;
import com.ralbevex.assetapi.site.Site;
import com.ralbevex.assetapi.site.SiteManager;
import com.ralbevex.assetapi.site.User;
import com.ralbevex.rest.beans.LayoutTypeEnum;
import com.ralbevex.rest.beans.SiteRoles;
import com.ralbevex.rest.beans.View;
import com.ralbevex.rest.beans.ViewTypeEnum;
import com.ralbevex.system.Session;
import com.ralbevex.system.SessionFactory;
import com.openmarket.xcelerate.asset.AssetIdImpl;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.json.JettisonMappedXmlDriver;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class WEMApplicationUtil {
	/**
	 * Attribute and association names shared by the read path (_createApplicationFromAssetData,
	 * _createViewFromAssetData) and the write path (_populateAssetDataFromApplication,
	 * _populateAssetDataFromView), so changing one constant changes both directions at once.
	 */
	private static final String LAYOUTTYPE = "layouttype";
	private static final String VIEWTYPE = "viewtype";
	private static Log uilog = LogFactory.getLog("com.ralbevex.rest");
	/**
	 * Written into the Publist attribute of every application and view asset saved by this class.
	 */
	private static final String ADMINSITE = "AdminSite";
	private static final String ID = "id";
	private static final String PARENT = "parent";
	private static final String VIEWS = "views";
	private static final String LAYOUTURL = "layouturl";
	private static final String ICONURL = "iconurl";
	private static final String ICONURL_ACTIVE = "iconurlactive";
	private static final String ICONURL_CLICK = "iconurlclick";
	private static final String ICONURL_HOVER = "iconurlhover";
	private static final String TOOLTIP = "tooltip";
	private static final String ACCESSROLES = "urlaccessroles";
	private static final String SHORTDESCRIPTION = "shortdescription";
	private static final String SYSTEMAPP = "systemapplication";
	/**
	 * Asset type names used to build AssetIds and queries; FW_View assets are linked to
	 * applications through the VIEWS association.
	 */
	private static final String APPLICATION_ASSETTYPE = "FW_Application";
	private static final String VIEW_ASSETTYPE = "FW_View";

	private static final String PARENT_NODE = "parentnode";

	private static final String INCLUDE_CONTENT = "content";
	private static final String JAVASCRIPT_CONTENT = "script";
	private static final String SRCURL = "srcurl";

	/**
	 * Root object of the JSON stored in the access roles blob, holding one SiteRolesObj per site;
	 * it is aliased as "accessroles" in the static block.
	 */
	private static class AccessRolesObj {
		List<SiteRolesObj> siteRolesList = new ArrayList<SiteRolesObj>();
		public List<SiteRolesObj> getSiteRolesList() {
			return siteRolesList;
		}
	}

	/**
	 * One site name paired with the role names granted on it, as stored inside the access roles
	 * blob.
	 */
	public static class SiteRolesObj {
		String site;
		List<String> roles = new ArrayList<String>();

		public SiteRolesObj() {
		}
		
		/**
		 * Copies the given roles with addAll, so this object keeps its own list rather than the
		 * caller's; a null roles list makes addAll throw NullPointerException.
		 */
		public SiteRolesObj(String site, List<String> roles) {
			this.site = site;
			this.roles.addAll(roles);
		}

		public String getSite() {
			return site;
		}

		public void setSite(String site) {
			this.site = site;
		}

		public List<String> getRoles() {
			return roles;
		}

	}

	/**
	 * Set once by the constructor; every instance method gets its AssetDataManager and SiteManager
	 * from it.
	 */
	private Session _session;

	/**
	 * Shared by all instances; it writes the roles blob with toXML and reads it with fromXML, and
	 * the Jettison driver makes both sides JSON rather than XML.
	 */
	private static XStream xstream= new XStream(new JettisonMappedXmlDriver()); 
	static{
		// The aliases fix the JSON element names. The permissions start from none and then allow
		// only null, primitives and the four listed classes, so fromXML refuses any other type
		// named in a stored blob.
		xstream.alias("accessroles", AccessRolesObj.class);
		xstream.alias("siteroles", SiteRolesObj.class);
		xstream.addPermission(NoTypePermission.NONE);
		xstream.addPermission(NullPermission.NULL);
		xstream.addPermission(PrimitiveTypePermission.PRIMITIVES);
		xstream.allowTypes(new Class[] { AccessRolesObj.class,
				SiteRolesObj.class, ArrayList.class, String.class });
		
	}

	public WEMApplicationUtil(Session session) {
		_session = session;
	}

	/**
	 * Returns true on success and false on AssetAccessException. Views must be saved before the
	 * application, because _createupdateView appends the ids of newly inserted views to
	 * application.getViewIds(), and _populateAssociationData then links exactly that list.
	 */
	public boolean createApplication(WEMApplication application) {
		uilog.trace("in createApplication Method");
		AssetDataManager adm = (AssetDataManager) getSession().getManager(
				AssetDataManager.class.getName());
		try {
			// creating view first
			_createupdateView(application, adm);
			MutableAssetData data = adm.newAssetData(APPLICATION_ASSETTYPE, "");
			_populateAssetDataFromApplication(application, data);
			uilog.debug("Populated asset Data");
			_populateAssociationData(application, data);
			adm.insert(Arrays.asList(new AssetData[] { data }));
			uilog.debug("Inserted asset Data");
			// The asset id exists only after insert, so it is read back from the inserted data and
			// copied onto the caller's bean.
			application.setId(data.getAssetId().getId());

		} catch (AssetAccessException e) {
			uilog.error("Exception reading application asset" + e);
			return false;
		}
		uilog.trace("completed creation");
		return true;
	}

	/**
	 * Saves the views first, then reads the existing application asset by id and overwrites its
	 * attributes and associations. If the read yields no asset, only the views are written and the
	 * method still returns true; an AssetAccessException gives false.
	 */
	public boolean updateApplication(WEMApplication application) {
		uilog.trace("in updateApplication Method");
		AssetDataManager adm = (AssetDataManager) getSession().getManager(
				AssetDataManager.class.getName());

		AssetId assetId = new AssetIdImpl(APPLICATION_ASSETTYPE, application.getId());

		try {
			uilog.debug("updating view asset");
			_createupdateView(application, adm);
			uilog.debug("updated view asset");
			Iterable<AssetData> data = adm.read(Arrays
					.asList(new AssetId[] { assetId }));
			Iterator<AssetData> iterator = data.iterator();
			uilog.debug("found Application for: " + assetId);

			if (iterator.hasNext()) {
				MutableAssetData assetData = (MutableAssetData) iterator.next();
				_populateAssetDataFromApplication(application, assetData);
				uilog.debug("Populated asset Data");
				_populateAssociationData(application, assetData);
				adm.update(Arrays.asList(new AssetData[] { assetData }));
				uilog.debug("Updated asset Data");
				
				// Reads the stored asset back after the update and rebuilds an application from
				// it, including views and the site roles of sites that can still be read.
				Iterator<AssetData> updatedAssetIterator = adm.read(
						Arrays.asList(new AssetId[] { assetId })).iterator();
				if (updatedAssetIterator.hasNext()) {
					AssetData updatedAssetData = updatedAssetIterator.next();
					WEMApplication updatedApplication = _createApplicationFromAssetData(
							updatedAssetData, true);
					application = _updateApplicationAccessRoles(
							updatedApplication,
							updatedAssetData, true);
				}
			}
		} catch (AssetAccessException e) {
			uilog.error("Exception reading application asset for the id "
					+ assetId + "  " + e);
			return false;
		}
		uilog.trace("completed updation");
		return true;
	}
	
	/**
	 * Reads all listed ids in one call, then matches each returned asset to its bean by id and
	 * updates the assets one at a time. Unlike updateApplication, views are neither saved nor
	 * relinked; only attributes and the parent association are written.
	 */
	public boolean updateApplications(List<WEMApplication> applications) {
		uilog.trace("in updateApplications Method");
		AssetDataManager adm = (AssetDataManager) getSession().getManager(
				AssetDataManager.class.getName());
		
		List<AssetId> assetIds= new ArrayList<AssetId>();
		Map<String, WEMApplication> appMap = new HashMap<String, WEMApplication>();
		for(WEMApplication app : applications){
			AssetId assetId = new AssetIdImpl(APPLICATION_ASSETTYPE, app.getId());
			assetIds.add(assetId);
			// Keyed by the string form of the id so it matches
			// String.valueOf(assetData.getAssetId().getId()) below; for example, id 1234 becomes
			// "1234". If two beans share an id, the later one in the list wins.
			appMap.put(String.valueOf(app.getId()), app);
		}
		
		try {
			Iterable<AssetData> data = adm.read(assetIds);
			Iterator<AssetData> iterator = data.iterator();
			uilog.debug("found Applications for: " + assetIds);

			while (iterator.hasNext()) {
				MutableAssetData assetData = (MutableAssetData) iterator.next();
				String assetId = String.valueOf(assetData.getAssetId().getId());
				WEMApplication application = appMap.get(assetId);
				_populateAssetDataFromApplication(application, assetData);
				uilog.debug("Populated asset Data");
				_populateAssociationDataFromApplication(application, assetData);
				adm.update(Arrays.asList(new AssetData[] { assetData }));
				uilog.debug("Updated asset Data");
			}
		} catch (AssetAccessException e) {
			uilog.error("Exception updating application assets for the ids "
					+ assetIds + "  " + e);
			return false;
		}
		uilog.trace("completed updation");
		return true;
	}

	/**
	 * Only the FW_Application asset is passed to delete; the view assets it links to are not
	 * touched by this method.
	 */
	public boolean deleteApplication(long applicationId) {
		uilog.trace("in deleteApplication Method");
		AssetDataManager adm = (AssetDataManager) getSession().getManager(
				AssetDataManager.class.getName());
		AssetId assetId = getAssetId(applicationId);
		try {
			uilog.debug("Deleting application id: " + assetId);
			adm.delete(Arrays.asList(new AssetId[] { assetId }));
			uilog.debug("Deleted");
		} catch (AssetAccessException e) {
			uilog.error("Exception deleting application asset for the id "
					+ assetId + "  " + e);
			return false;
		}
		uilog.trace("completed deletion");
		return true;
	}

	/**
	 * @param applicationId
	 * @return the application, or null if it could not be loaded
	 */
	public WEMApplication getApplication(long applicationId) {
		// Looks the asset up with an id-equality query rather than adm.read(ids), then converts
		// the first result with views loaded and the site check on. Converting can call
		// getApplication again for the parent through _mergeApplication and getViews, so a chain
		// of n ancestors triggers nested queries.
		uilog.trace("in getApplication Method");
		AssetDataManager adm = (AssetDataManager) getSession().getManager(
				AssetDataManager.class.getName());
		Iterable<AssetData> data = null;
		AssetId assetId = getAssetId(applicationId);
		SiteManager siteManager = (SiteManager) getSession().getManager(SiteManager.class.getName());

		try {
			uilog.debug("Reading application data for: " + assetId);
			Condition c = ConditionFactory
					.createCondition(ID, OpTypeEnum.EQUALS, assetId.getId());
			Query query = new SimpleQuery(assetId.getType(), null, c, null);
			
			query.getProperties().setReadAll(true);
			query.getProperties().setIsBasicSearch(true);

			data = adm.read(query);
			uilog.debug("Read data" + data);
			if (data.iterator().hasNext()) {
				AssetData assetdata = data.iterator().next();
				uilog.debug("converting assetdata to application");
				WEMApplication application = _createApplicationFromAssetData(
						assetdata, true);
				return _updateApplicationAccessRoles(application,
						assetdata, true);
			}
		} catch (AssetAccessException e) {
			uilog.error("Exception loading application asset for the id "
					+ assetId + "  " + e);
		} 
		
		uilog.trace("returning null");
		return null;

	}

	private AssetId getAssetId(long applicationId) {
		return new AssetIdImpl(APPLICATION_ASSETTYPE, applicationId);
	}

	/**
	 * @param query
	 *            search query
	 * @param fullLoad
	 *            whether access roles are loaded as well
	 * @return the matching applications, empty on error
	 */
	public List<WEMApplication> getApplications(Query query, boolean fullLoad) {
		// Sets properties on the caller's query object before reading it. An asset that fails to
		// convert is logged and skipped inside _createApplicationsFromAssetData, so the list holds
		// only the assets that converted.
		uilog.trace("in getApplications Method");
		AssetDataManager adm = (AssetDataManager) getSession().getManager(
				AssetDataManager.class.getName());
		query.getProperties().setReadAll(true);
		query.getProperties().setIsBasicSearch(true);
		try {
			Iterable<AssetData> data = adm.read(query);
			uilog.debug("converting assetdata to application object");
			return _createApplicationsFromAssetData(data, fullLoad);
		} catch (AssetAccessException e) {
			uilog.error("Exception loading applications asset" + e);
		} 
		
		uilog.trace("returning empty list");
		return new ArrayList<WEMApplication>();

	}

	/**
	 * Reads every FW_Application asset with a query that has no condition and converts each one
	 * with site roles loaded but views not loaded; sitename appears only in log messages.
	 */
	public List<WEMApplication> getApplicationsCreatedInSite(String sitename) {
		uilog.trace("in getApplications Method  siteName: " + sitename);
		AssetDataManager adm = (AssetDataManager) getSession().getManager(
				AssetDataManager.class.getName());
		SimpleQuery query = new SimpleQuery(APPLICATION_ASSETTYPE, null, null,
				null);
		query.getProperties().setReadAll(true);
		query.getProperties().setIsBasicSearch(true);
		try {
			Iterable<AssetData> data = adm.read(query);
			return _createApplicationsFromAssetData(data, true);
		} catch (AssetAccessException e) {
			uilog.error("Exception loading application assets for the site "
					+ sitename + "  " + e);
		} 
		uilog.trace("returning empty list");
		return new ArrayList<WEMApplication>();
	}
	
	public List<WEMApplication> getApplications(final Query query, final String sitename, final User user) {
		// Site roles are loaded only when a site is given, because filterApplication reads
		// application.getSites(); with no site the list is returned unfiltered.
		List<WEMApplication> applications = sitename == null ? getApplications(query, false) : getApplications(query, true);
		if (sitename != null) {
			return filterApplication(user, sitename, applications);
		}
		return applications;

	}

	/**
	 * Keeps applications that have a site entry equal to sitename and share at least one role with
	 * the user's roles on that site. For example, user roles [A, B] and an entry (sitename, [C,
	 * B]) keep the application on B, and the labelled continue then moves to the next application
	 * so it is added only once. With a null user, every application with a matching site entry is
	 * kept, once for each matching entry.
	 */
	private List<WEMApplication> filterApplication(final User user, final String sitename, final List<WEMApplication> applications) {
		List<WEMApplication> filteredApplications = new ArrayList<WEMApplication>();
		List<String> roles = new ArrayList<String>();
		if(user !=null){ //user may be null
			roles.addAll(user.getRoles(sitename));
		}
		applicationLoop:
		for (WEMApplication application : applications) {
			List<SiteRoles> siteRoles = application.getSites();
			for (SiteRoles siteRole : siteRoles) {
				if (sitename.equals(siteRole.getSite())) {
					if (user !=null) {
						List<String> _roles = siteRole.getRoles();
						for (String _role : _roles) {
							if (roles.contains(_role)) {
								filteredApplications.add(application);
								continue applicationLoop;
							}
						}
					}
					else{//no user: add to filtered applications
						filteredApplications.add(application);
					}
				}
			}
		}
		return filteredApplications;
	}

	/**
	 * Static so it can run without an instance; with a null session it opens one through
	 * SessionFactory.newSession(null, null). Inherited view ids come first and the application's
	 * own ids are appended. The views read are then keyed by parentnode, so when several share a
	 * parentnode only the last one read is returned.
	 */
	public static List<View> getViews(WEMApplication application, Session session) {
		uilog.trace("in getViews");
		if(session == null){
			try {
				uilog.trace("creating Session");
				session = SessionFactory.newSession(null, null);
			} catch (Exception e) {
				uilog.error("Error in getting new session " +e);
			} 
		}
		// A null parent id becomes 0, which getParentViewIds treats as having no parent.
		List<AssetId> viewIds = getParentViewIds(application.getParentid() == null?0:application.getParentid(), session);
		viewIds.addAll(application.getViewIds());
		Map<String, View> viewMap = new HashMap<String, View>();
		AssetDataManager adm = (AssetDataManager) session.getManager(
				AssetDataManager.class.getName());
		SimpleQuery query = new SimpleQuery(VIEW_ASSETTYPE, null, null,	null);
		query.getProperties().setReadAll(true);
		query.getProperties().setIsBasicSearch(true);
		try {
			Iterable<AssetData> data = adm.read(viewIds);
			
			Iterator<AssetData> iterator = data.iterator();
			while(iterator.hasNext()){
				AssetData assetData = iterator.next();
				View view = _createViewFromAssetData(assetData);
				viewMap.put(view.getParentnode(), view);
				
				
			}
		} catch (AssetAccessException e) {
			uilog.error("Error in retrieiving views" + e);
		}
		uilog.trace("returning views " + viewMap.size());
		return new ArrayList<View>(viewMap.values());
	}

	/**
	 * Collects the view ids of the parent application chain.
	 * 
	 * @param parentId
	 * @param session
	 * @return
	 */
	private static List<AssetId> getParentViewIds(long parentId, Session session) {
		// Ids come back root first. For example, with C whose parent is B whose parent is A, a
		// call with B's id returns A's view ids, then B's, and getViews appends C's. An id below
		// 1, or a parent that cannot be loaded, ends the recursion.
		List<AssetId> viewIds = new ArrayList<AssetId>();
		
		if(parentId < 1){
			uilog.trace("did not have any parent");
			return viewIds;
		}
		WEMApplication application = new WEMApplicationUtil(session).getApplication(parentId);
		if(null!= application){
			if(application.getParentid()!=null){
				uilog.trace("loading parent viewids");
				viewIds.addAll(getParentViewIds(application.getParentid(), session));
			}
			viewIds.addAll(application.getViewIds());
		}
		return viewIds;
	}

	/**
	 * Reverse of _populateAssetDataFromView. Only the three renderer strings set a view type; any
	 * other string leaves the type unset on the returned View.
	 */
	private static View _createViewFromAssetData(AssetData assetdata) {
		uilog.trace("in _createViewFromAssetData Method");
		View view = new View();
		view.setName((String) assetdata.getAttributeData("name", true)
				.getData());
		view.setId((Long) assetdata.getAttributeData(ID, true).getData());
		view.setDescription((String) assetdata.getAttributeData("description",
				true).getData());
		view.setSourceurl((String) assetdata.getAttributeData(SRCURL, false)
				.getData());
		view.setJavascriptcontent((String) assetdata.getAttributeData(
				JAVASCRIPT_CONTENT, false).getData());
		view.setIncludecontent((String) assetdata.getAttributeData(
				INCLUDE_CONTENT, false).getData());
		view.setParentnode((String) assetdata.getAttributeData(PARENT_NODE,
				false).getData());

		String viewtype = (String) assetdata.getAttributeData(VIEWTYPE, false)
				.getData();
		if (viewtype.equals("fw.wem.framework.IframeRenderer")) {
			view.setViewtype(ViewTypeEnum.FW_WEM_FRAMEWORK_IFRAME_RENDERER);
		} else if (viewtype
				.equals("fw.wem.framework.IncludeRenderer")) {
			view.setViewtype(ViewTypeEnum.FW_WEM_FRAMEWORK_INCLUDE_RENDERER);
		} else if (viewtype
				.equals("fw.wem.framework.ScriptRenderer")) {
			view.setViewtype(ViewTypeEnum.FW_WEM_FRAMEWORK_SCRIPT_RENDERER);
		}

		uilog.trace("returning view " + view);
		return view;
	}

	/**
	 * A view id below 1 marks a new view: it is inserted, and its new asset id is appended to the
	 * application's view ids. Otherwise the view is found with an id query and updated, and its id
	 * is added only when absent, so the VIEWS association gets no duplicates. When no stored view
	 * matches, nothing is written and no id is added.
	 */
	private void _createupdateView(WEMApplication application,
			AssetDataManager adm) throws AssetAccessException {
		uilog.debug("updating views" + application.getViews());
		for (View view : application.getViews()) {
			if (view.getId() < 1) {
				uilog.debug("creating view asset");
				MutableAssetData viewdata = adm.newAssetData(VIEW_ASSETTYPE, "");
				_populateAssetDataFromView(view, viewdata);
				uilog.debug("populated View Data");

				adm.insert(Arrays.asList(new AssetData[] { viewdata }));
				application.getViewIds().add(viewdata.getAssetId());
			} else {
				uilog.debug("updating view asset");
				AssetId viewId = new AssetIdImpl(VIEW_ASSETTYPE, view.getId());
				Condition c = ConditionFactory
						.createCondition(ID, OpTypeEnum.EQUALS,
								viewId.getId());
				Query query = new SimpleQuery(viewId.getType(), null, c, null);
				query.getProperties().setReadAll(true);
				query.getProperties().setIsBasicSearch(true);
				Iterator<AssetData> iterator = adm.read(query).iterator();

				if (iterator.hasNext()) {
					AssetData viewdata = iterator.next();
					_populateAssetDataFromView(view, viewdata);
					uilog.debug("populated view Data");
					adm.update(Arrays.asList(new AssetData[] { viewdata }));
					uilog.debug("updated view asset");
					if (!application.getViewIds().contains(viewId)) {
						application.getViewIds().add(viewId);
					}
				}
			}
		}
	}

	/**
	 * Clearing before adding makes the VIEWS association equal the current view id list rather
	 * than growing on each update. The parent link is replaced only when a parent id is set; a
	 * null parent leaves any stored parent association unchanged.
	 */
	private void _populateAssociationData(WEMApplication application,
			MutableAssetData data) {
		uilog.debug("Adding view association");
		data.getAssociatedAssets(VIEWS).clear();
		data.addAssociation(VIEWS, application.getViewIds());
		uilog.debug("Added view association");
		Long parentId = application.getParentid();
		if (parentId != null) {
			uilog.debug("Adding parent association " + parentId);
			AssetId parent = new AssetIdImpl(APPLICATION_ASSETTYPE, parentId);
			data.getAssociatedAssets(PARENT).clear();
			data.addAssociation(PARENT, Arrays.asList(new AssetId[] { parent }));
			uilog.debug("Added parent association");
		}
	}

	/**
	 * Same parent handling as _populateAssociationData without touching the VIEWS association;
	 * used by the batch update, which does not save views.
	 */
	private void _populateAssociationDataFromApplication(
			WEMApplication application, MutableAssetData data) {
		Long parentId = application.getParentid();
		if (parentId != null) {
			uilog.debug("Adding parent association " + parentId);
			AssetId parent = new AssetIdImpl(APPLICATION_ASSETTYPE, parentId);
			data.getAssociatedAssets(PARENT).clear();
			data.addAssociation(PARENT, Arrays.asList(new AssetId[] { parent }));
			uilog.debug("Added parent association");
		}

	}

	/**
	 * 
	 * @param data
	 * @param fullLoad
	 * @return List<WEMApplication> 
	 */
	private List<WEMApplication> _createApplicationsFromAssetData(
			Iterable<AssetData> data, boolean fullLoad) {
		// Views are never loaded here, and with fullLoad the roles are added without the site
		// check. Each asset is converted inside its own try block, so an exception is logged and
		// only that asset is skipped.
		uilog.trace("in _createApplicationsFromAssetData Method");
		List<WEMApplication> returnList = new ArrayList<WEMApplication>();
		Iterator<AssetData> iterator = data.iterator();

		while (iterator.hasNext()) {
			try {
				AssetData assetdata = iterator.next();
				WEMApplication application = _createApplicationFromAssetData(
						assetdata, false);
				if (fullLoad) {
					application = _updateApplicationAccessRoles(application,
							assetdata, false);
				}
				if (application != null) {
					returnList.add(application);
				}

			} catch (Exception e) {
				uilog.error("Exception getting data from assetdata " + e);
			} 
		}
		uilog.trace("completed _createApplicationsFromAssetData");
		uilog.debug("Number of applications returned : " + returnList.size());
		return returnList;
	}

	/**
	 * 
	 * @param assetdata
	 * @param loadViews
	 * @return WEMApplication
	 */
	private WEMApplication _createApplicationFromAssetData(
			AssetData assetdata, boolean loadViews) {
		// Copies attributes into a new bean. When a parent is associated, it fills blank fields
		// from that parent before setting parentid. Views are loaded through getViews with this
		// instance's session only when loadViews is true.
		uilog.trace("in _createApplicationFromAssetData Method");
		WEMApplication application = new WEMApplication();
		application.setName((String) assetdata.getAttributeData("name", true)
				.getData());
		application.setId((Long) assetdata.getAttributeData(ID, true).getData());
		application.setDescription((String) assetdata.getAttributeData(
				"description", true).getData());
		application.setCreatedby((String) assetdata.getAttributeData(
				"createdby", true).getData());
		application.setUpdatedby((String) assetdata.getAttributeData(
				"updatedby", true).getData());
		application.setTooltip((String) assetdata.getAttributeData(TOOLTIP,
				false).getData());
		
		
		application.setCreateddate((Date) assetdata.getAttributeData(
				"createddate", true).getData());
		
		application.setUpdateddate((Date) assetdata.getAttributeData(
				"updateddate", true).getData());

		application.setIconurl((String) assetdata.getAttributeData(ICONURL,
				false).getData());
		application.setIconurlhover((String) assetdata.getAttributeData(
				ICONURL_HOVER, false).getData());
		application.setIconurlactive((String) assetdata.getAttributeData(
				ICONURL_ACTIVE, false).getData());
		application.setIconurlclick((String) assetdata.getAttributeData(
				ICONURL_CLICK, false).getData());
		// Only the exact string "T" gives true; null, "F" or any other value gives false, matching
		// the "T"/"F" written by _populateAssetDataFromApplication.
		application.setSystemapplication("T".equals((String) assetdata
				.getAttributeData(SYSTEMAPP, false).getData()));
		application.setShortdescription((String) assetdata
				.getAttributeData(SHORTDESCRIPTION, false).getData());
		String layouttype = (String) assetdata
				.getAttributeData(LAYOUTTYPE, false).getData();
		// Only this one string is recognised; any other stored value leaves the layout type unset.
		if("fw.wem.framework.LayoutRenderer".equals(layouttype)){
			application.setLayouttype(LayoutTypeEnum.FW_WEM_FRAMEWORK_LAYOUT_RENDERER);
		}
		
		application.setLayouturl((String) assetdata.getAttributeData(LAYOUTURL,
				false).getData());
		application.setViewIds(assetdata.getAssociatedAssets(VIEWS));
		List<AssetId> parent = assetdata.getAssociatedAssets(PARENT);
		// Only the first associated parent is used, even if the PARENT association holds more than
		// one id.
		if (parent.size() > 0) {
			uilog.trace("merging application");
			_mergeApplication(application, parent.get(0));
			application.setParentid(parent.get(0).getId());
			uilog.trace("merged application");
		}
		if(loadViews){
			uilog.trace("loading views");
			application.setViews(getViews(application, getSession()));
			uilog.trace("loaded views");
		}
		
		uilog.trace("completed _createApplicationFromAssetData");
		return application;
	}

	/**
	 * Adds the site roles stored in the access roles blob to the application.
	 * 
	 * @param application
	 * @param assetdata
	 * @param siteCheck
	 *            whether roles of sites that cannot be read are skipped
	 * @return
	 */
	private WEMApplication _updateApplicationAccessRoles(
			WEMApplication application, AssetData assetdata, boolean siteCheck) {

		// Starting from an empty AccessRolesObj means a missing attribute or a null stream yields
		// no sites. With siteCheck, each stored site name is read through SiteManager, and a site
		// that throws SiteAccessException is dropped. For example, a blob with S1 and S2 where
		// reading S2 fails adds only S1. The entries are appended to the application's existing
		// sites list rather than replacing it.
		AccessRolesObj accessRolesObj = new AccessRolesObj();
		if (assetdata.getAttributeData(ACCESSROLES, false) != null) {
			BlobObject blobObject = (BlobObject) assetdata.getAttributeData(
					ACCESSROLES, false).getData();
			InputStream is = blobObject.getBinaryStream();
			if (is != null) {
				accessRolesObj = (AccessRolesObj) xstream.fromXML(is);			
			}
		}
		
		List<SiteRolesObj> siteRolesList = accessRolesObj.getSiteRolesList();

		SiteManager siteManager = (SiteManager) getSession().getManager(
				SiteManager.class.getName());
		List<Site> currentSites = new ArrayList<Site>();
		List<String> installedSites = new ArrayList<String>();
		if (siteCheck) {

			for (SiteRolesObj siteRolesObj : siteRolesList) {
				try {
					List<Site> _sites = siteManager.read(Collections
							.singletonList( siteRolesObj.getSite()));
					currentSites.add(_sites.get(0));
				} catch (SiteAccessException e) {
					uilog.debug("Unable to get site "
							+ siteRolesObj.getSite()
							+ ".Ignoring the site since"
							+ " this may be due to old reference in accessroles for the application "
							+ application.getName());
				}
			}
			for (Site site : currentSites) {
				installedSites.add(site.getName());
			}
		}

		List<SiteRoles> sitesList = application.getSites();
		for (SiteRolesObj siteRolesObj : siteRolesList) {
			String siteName = siteRolesObj.getSite();
			if (siteCheck) {
				if (installedSites.contains(siteName)) {
					SiteRoles siteRoles = new SiteRoles();
					siteRoles.setSite(siteName);
					siteRoles.getRoles().addAll(siteRolesObj.getRoles());
					sitesList.add(siteRoles);
				} else {
					uilog.debug("ignoring siteRoles for site "
							+ siteRolesObj.getSite());
				}
			} else {
				SiteRoles siteRoles = new SiteRoles();
				siteRoles.setSite(siteName);
				siteRoles.getRoles().addAll(siteRolesObj.getRoles());
				sitesList.add(siteRoles);
			}
		}
		return application;
	}

	public Session getSession() {
		return _session;
	}

	/**
	 * Fills blank description, tooltip, short description, icon URL and layout URL from the
	 * parent; the hover, click and active icon URLs and the layout type are not inherited. The
	 * parent comes from getApplication, which has already merged the parent with its own parent,
	 * so values pass down the chain. For example, if the child's tooltip is "  ", the parent's is
	 * empty and the grandparent's is "Help", the child ends up with "Help".
	 */
	private void _mergeApplication(WEMApplication application, AssetId parentId) {
		uilog.trace("in _mergeApplication Method");
		WEMApplication parent = getApplication(parentId.getId());
		if (parent == null) {
			uilog.error("Parent application is deleted");
			return;
		}
		if (_isEmpty(application.getDescription())) {
			uilog.trace("overwriting description");
			application.setDescription(parent.getDescription());
		}
		if (_isEmpty(application.getTooltip())) {
			uilog.trace("overwriting tootip");
			application.setTooltip(parent.getTooltip());
		}
		
		if (_isEmpty(application.getShortdescription())) {
			uilog.trace("overwriting short description");
			application.setShortdescription(parent.getShortdescription());
		}
		
		if (_isEmpty(application.getIconurl())) {
			uilog.trace("overwriting icon");
			application.setIconurl(parent.getIconurl());
		}
		if (_isEmpty(application.getLayouturl())) {
			uilog.trace("overwriting layouturl");
			application.setLayouturl(parent.getLayouturl());
		}
	}

	/**
	 * Whitespace-only counts as empty: null, "" and "   " all return true.
	 */
	private boolean _isEmpty(String input) {
		return input == null || input.trim().length() == 0;
	}

	/**
	 * Writes the bean's attributes, the roles blob, the Publist value and the system flag.
	 * updatedby and the dates are not written here. The layout type is written only when it is set
	 * to the one recognised value, so otherwise the stored value is left as it was.
	 */
	private void _populateAssetDataFromApplication(
			WEMApplication application, AssetData data) {
		uilog.trace("in _populateAssetDataFromPersective Method");
		data.getAttributeData("name").setData(application.getName());
		data.getAttributeData("description").setData(
				application.getDescription());		
		data.getAttributeData("createdby").setData(application.getCreatedby());
		
		if(application.getLayouttype() !=null){
			switch (application.getLayouttype()) {
			case FW_WEM_FRAMEWORK_LAYOUT_RENDERER:
				data.getAttributeData(LAYOUTTYPE, false).setData(
						"fw.wem.framework.LayoutRenderer");
				break;
			default:
				break;
			}
		}
		data.getAttributeData(LAYOUTURL, false).setData(
				application.getLayouturl());
		data.getAttributeData(ICONURL, false).setData(application.getIconurl());
		data.getAttributeData(ICONURL_HOVER, false).setData(
				application.getIconurlhover());
		data.getAttributeData(ICONURL_CLICK, false).setData(
				application.getIconurlclick());
		data.getAttributeData(ICONURL_ACTIVE, false).setData(
				application.getIconurlactive());
		data.getAttributeData(TOOLTIP, false).setData(application.getTooltip());
		
		

		String filename = null;
		// An id above 0 marks a stored application, so the filename of its current roles blob is
		// kept. A new application, or a stored blob without a filename, gets "<current
		// millis>.txt" instead.
		if (application.getId() > 0) {
			BlobObject blobObject = (BlobObject) data.getAttributeData(
					ACCESSROLES).getData();
			filename = blobObject.getFilename();
		}

		if (filename == null) {
			// filename will be timestamp.txt
			filename = String.valueOf(System.currentTimeMillis()) + ".txt";
		}

		List<SiteRoles> sitesList = application.getSites();

		AccessRolesObj accessRolesObj = new AccessRolesObj();
		List<SiteRolesObj> siteRolesList = accessRolesObj.getSiteRolesList();
		// Each SiteRoles becomes a SiteRolesObj holding a copy of its roles, so the serialised
		// object does not share lists with the bean.
		for (SiteRoles siteRoles : sitesList) {
			String site = siteRoles.getSite();
			List<String> roles = siteRoles.getRoles();
			SiteRolesObj siteRolesObj = new SiteRolesObj(site, roles);
			siteRolesList.add(siteRolesObj);
		}
		
		// The Jettison driver makes this JSON text, the same form that fromXML in
		// _updateApplicationAccessRoles parses back.
		String accessRoles = xstream.toXML(accessRolesObj);
		
		// getBytes() with no argument encodes using the platform default charset.
		BlobObjectImpl impl = new BlobObjectImpl(filename, null,
				accessRoles.getBytes());

		data.getAttributeData(ACCESSROLES, false).setData(impl);
		
		data.getAttributeData("Publist").setData(ADMINSITE);
		
		data.getAttributeData(SYSTEMAPP, false).setData(
				application.isSystemapplication() ? "T" : "F");
		data.getAttributeData(SHORTDESCRIPTION, false).setData(
				application.getShortdescription());
		uilog.trace("completed _populateAssetDataFromPersective");
	}

	/**
	 * Mirror of _createViewFromAssetData. view.getViewtype() must be non-null, because switching
	 * on a null enum throws NullPointerException.
	 */
	private void _populateAssetDataFromView(View view, AssetData data) {
		uilog.trace("in _populateAssetDataFromPersective Method");
		data.getAttributeData("name").setData(view.getName());
		data.getAttributeData("description").setData(view.getDescription());
		data.getAttributeData(PARENT_NODE, false).setData(view.getParentnode());
		data.getAttributeData(INCLUDE_CONTENT, false).setData(
				view.getIncludecontent());
		data.getAttributeData(JAVASCRIPT_CONTENT, false).setData(
				view.getJavascriptcontent());
		data.getAttributeData(SRCURL, false).setData(view.getSourceurl());

		switch (view.getViewtype()) {
		case FW_WEM_FRAMEWORK_IFRAME_RENDERER:
			data.getAttributeData(VIEWTYPE, false).setData(
					"fw.wem.framework.IframeRenderer");
			break;
		case FW_WEM_FRAMEWORK_INCLUDE_RENDERER:
			data.getAttributeData(VIEWTYPE, false).setData(
					"fw.wem.framework.IncludeRenderer");
			break;
		case FW_WEM_FRAMEWORK_SCRIPT_RENDERER:
			data.getAttributeData(VIEWTYPE, false).setData(
					"fw.wem.framework.ScriptRenderer");
			break;
		default:
			break;
		}
		// Views are published to the same site value as applications.
		data.getAttributeData("Publist").setData(ADMINSITE);
		uilog.trace("completed _populateAssetDataFromPersective");
	}

}
