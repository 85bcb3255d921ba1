/*
 * Serves REST requests to read, create, update and delete content assets, and to list an asset's
 * associations, against the current Content Server instance. Each RuntimeContext method first
 * looks up the groups of the session's username and requires a privilege on either the specific
 * asset or its whole type in the site; create checks "_ANY_" instead of the asset id. It then
 * validates the type and site and delegates to an ICS-based overload that works through
 * AssetDataManagerImpl. Reads honour If-Modified-Since and set Last-Modified, and updates reject a
 * copy whose updateddate differs from the stored one. A create can be queued through
 * LocalAssetProducer when the request asks for buffering.
 */
package com.ralbevex.rest.service.impl;

import COM.FutureTense.Access.CSObjectImpl;
import COM.FutureTense.Interfaces.ICS;
import COM.FutureTense.Interfaces.IList;
import COM.FutureTense.Interfaces.Utilities;

import com.ralbevex.assetapi.common.AssetAccessException;
import com.ralbevex.assetapi.common.AssetNotExistException;
import com.ralbevex.assetapi.common.SiteAccessException;
import com.ralbevex.assetapi.data.AssetData;
import com.ralbevex.assetapi.data.AssetDataManager;
import com.ralbevex.assetapi.data.AssetDataManagerImpl;
import com.ralbevex.assetapi.data.AssetId;
import com.ralbevex.assetapi.data.AttributeData;
import com.ralbevex.assetapi.def.AttributeTypeEnum;
import com.ralbevex.assetapi.site.Site;
import com.ralbevex.assetapi.site.SiteManager;
import com.ralbevex.assetapi.site.SiteManagerImpl;
import com.ralbevex.assetapi.util.AssetUtil;
import com.ralbevex.cs.core.buffering.BufferingException;
import com.ralbevex.cs.core.db.PreparedStmt;
import com.ralbevex.cs.core.db.StatementParam;
import com.ralbevex.cs.core.http.util.DateHelper;
import com.ralbevex.cs.core.security.ActionEnum;
import com.ralbevex.cs.core.security.CSObject;
import com.ralbevex.cs.core.security.CSObjectTypeEnum;
import com.ralbevex.cs.core.security.UserGroupManager;
import com.ralbevex.rest.BaseLocalService;
import com.ralbevex.rest.ConflictException;
import com.ralbevex.rest.ForbiddenException;
import com.ralbevex.rest.GenericRESTResponse;
import com.ralbevex.rest.NotFoundException;
import com.ralbevex.rest.NotModifiedException;
import com.ralbevex.rest.RESTResponse;
import com.ralbevex.rest.RuntimeContext;
import com.ralbevex.rest.ServiceException;
import com.ralbevex.rest.beans.AssetBean;
import com.ralbevex.rest.beans.Association;
import com.ralbevex.rest.beans.AssociationBean;
import com.ralbevex.rest.beans.AssociationsBean;
import com.ralbevex.rest.beans.Attribute;
import com.ralbevex.rest.buffering.LocalAssetProducer;
import com.ralbevex.rest.service.AssetService;
import com.ralbevex.rest.util.AssetHandler;
import com.ralbevex.rest.util.SecurityManagerFactory;
import com.ralbevex.system.Session;
import com.openmarket.xcelerate.site.Publication;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

import javax.xml.bind.JAXBException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Implements AssetService; each request method gets its ICS from the RuntimeContext through
 * getCurrentICS, and the only fields are the static logger and a header name, so no per-request
 * state lives on the instance.
 */
public final class LocalAssetService extends BaseLocalService implements AssetService {
	/** The Constant Log to use. */
	private static Log logger = LogFactory.getLog("com.ralbevex.rest");
	/**
	 * Request header read by _getIfModifiedSince for conditional GETs.
	 */
	private static final String HEADER_IF_MODIFIED_SINCE = "If-Modified-Since";


	/**
	 * Reads are allowed if any of the user's groups holds READ on the single asset, named type:id,
	 * or on the whole asset type in the site; otherwise the request is Forbidden. Only the listed
	 * attributes are then read, and a Not Modified answer is given when the client's date is
	 * newer.
	 */
	@Override
	public RESTResponse<AssetBean> getAsset(RuntimeContext ctx,
			String sitename, String assettype, String id, List<String> attributes)
			throws ServiceException {
		ICS ics = this.getCurrentICS(ctx);
		com.ralbevex.cs.core.security.SecurityManager sm = SecurityManagerFactory.getAssetSecurityManager(ics);
		UserGroupManager ugm = SecurityManagerFactory.getUserGroupManager(ics);
		CSObject cso = new CSObjectImpl(CSObjectTypeEnum.ASSET.getName(), null, assettype + ":" + id, sitename);
		CSObject cso1 = new CSObjectImpl(CSObjectTypeEnum.ASSET.getName(), null, assettype, sitename);
		try {
			List<String> groups = ugm.getUserGroups(ics.GetSSVar("username"));
			if (!(sm.anyGroupHasPrivilege(groups, ActionEnum.READ, cso) || 
				sm.anyGroupHasPrivilege(groups, ActionEnum.READ, cso1))) {
				throw new ForbiddenException("User does not belong to the groups that "
					+ "are granted access to this resource" );
				}
		} catch (com.ralbevex.cs.core.security.SecurityException e) {
			throw new ServiceException(e);
		}
		try {
			AssetBean asset = this.getAsset(ics, this.getPath(ctx), sitename, assettype, id, attributes);
			// A missing or empty header gives null, which skips the conditional check entirely.
			Date ifModifiedSince = _getIfModifiedSince(ctx);
			if (null != ifModifiedSince) {
				Date updateddate = asset.getUpdateddate();
				// Only a header date strictly after updateddate gives Not Modified; e.g. header
				// 10:00:05 against updateddate 10:00:00 throws, while equal times fall through and
				// return the full asset.
				if (ifModifiedSince.after(updateddate)) {
					NotModifiedException ex = new NotModifiedException("Asset " + assettype +":" + id + " has not changed in Content Server");
					ex.setLastModified(updateddate);
					throw ex;
				}
			}
			GenericRESTResponse<AssetBean> response = new GenericRESTResponse<AssetBean>(asset);
			response.setLastModified(asset.getUpdateddate());
			// max-age=0 makes clients revalidate each time, and the Last-Modified value set above
			// gives them the date to send back as If-Modified-Since.
			response.setCacheControl("max-age=0");
			return response;
		} catch (MalformedURLException e) {
			throw new ServiceException(e);
		}
	}

	/**
	 * Parses the header with DateHelper; returns null when the header is absent or empty.
	 */
	private Date _getIfModifiedSince(RuntimeContext ctx) {
		String ifModifiedSinceString = ctx.getServletRequest().getHeader(HEADER_IF_MODIFIED_SINCE);
		if(null != ifModifiedSinceString && ifModifiedSinceString.length() > 0){
			return DateHelper.parse(ifModifiedSinceString);
		}
		return null;
	}

	/**
	 * Throws NotFound when the type is unknown, when a named site cannot be resolved to an id, or
	 * when the asset is not in that site; a null sitename skips both site checks.
	 */
	private void checkReadAccess(ICS ics, String sitename, String assettype, String id) 
		throws ServiceException {
		AssetId assetid = this._getId(assettype, id);
		if(!AssetHandler.checkAssetType(ics, assettype)){
			throw new NotFoundException("Asset type " + assettype + " does not exist in Content Server");
		}
		if (null != sitename) {
			String siteid= this._getSiteId(ics, sitename);
			if (null == siteid && sitename != null) {
				throw new NotFoundException("Site " + sitename + " does not exist in Content Server");
			} else if (!AssetHandler.assetInSite(ics, siteid, assetid)) {
				throw new NotFoundException("Asset " + assetid + " does not exist in site " + sitename);
			}
		}
	}

	/**
	 * Same access check and conditional-GET handling as the attribute-limited variant, but passes
	 * a null attribute list so the whole asset is read.
	 */
	@Override
	public RESTResponse<AssetBean> getAsset(RuntimeContext ctx, String sitename,
			String assettype, String id) throws ServiceException {
		ICS ics = this.getCurrentICS(ctx);
		com.ralbevex.cs.core.security.SecurityManager sm = SecurityManagerFactory.getAssetSecurityManager(ics);
		CSObject cso = new CSObjectImpl(CSObjectTypeEnum.ASSET.getName(), null, assettype + ":" + id, sitename);
		CSObject cso1 = new CSObjectImpl(CSObjectTypeEnum.ASSET.getName(), null, assettype, sitename);
		UserGroupManager ugm = SecurityManagerFactory.getUserGroupManager(ics);
		try {
			List<String> groups = ugm.getUserGroups(ics.GetSSVar("username"));
			if (!(sm.anyGroupHasPrivilege(groups, ActionEnum.READ, cso) || 
				sm.anyGroupHasPrivilege(groups, ActionEnum.READ, cso1))) {
				throw new ForbiddenException("User does not belong to the groups "
					+ "that are granted access to this resource" );
			}
		} catch (com.ralbevex.cs.core.security.SecurityException e) {
			throw new ServiceException(e);
		}
		try {
			AssetBean asset = this.getAsset(ics, this.getPath(ctx), sitename, assettype, id, null);
			Date ifModifiedSince = _getIfModifiedSince(ctx);
			if (null != ifModifiedSince) {
				Date updateddate = asset.getUpdateddate();
				if (ifModifiedSince.after(updateddate)) {
					NotModifiedException ex = new NotModifiedException("AssetType " + assettype+ " has not changed in Content Server");
					ex.setLastModified(updateddate);
					throw ex;
				}
			}
			GenericRESTResponse<AssetBean> response = new GenericRESTResponse<AssetBean>(asset);
			response.setLastModified(asset.getUpdateddate());
			response.setCacheControl("max-age=0");
			return response;
		} catch (MalformedURLException e) {
			throw new ServiceException(e);
		}
	}

	/**
	 * Shared reader for both REST getAsset variants. A null attribute list reads the whole asset.
	 * Otherwise only the named attributes are read, plus status and name.
	 */
	public AssetBean getAsset(ICS ics, String path, String sitename, String assettype, String id, List<String> attributes) throws ServiceException {
		// Validation runs before any read, so an unknown type or site fails with NotFound rather
		// than with a read error.
		this.checkReadAccess(ics, sitename, assettype, id);
		AssetId assetid = this._getId(assettype, id);
		try{
			if (logger.isDebugEnabled()) {
				logger.debug("User has the read access to this asset " + assetid.toString() + ", begin to retrieve the asset");
			}
			AssetDataManager mgr = new AssetDataManagerImpl(ics);
			AssetData aData = null;
			if (attributes != null) {
				// Works on a copy so the caller's list is left untouched. "status" is forced in
				// because the deleted-asset check below reads it, and "name" because getAssetBean
				// reads it, even when the client did not ask for them.
				List<String> attrs = new ArrayList<String>(attributes);
				String statusAttr = "status";
				if (!attrs.contains(statusAttr)) {
					attrs.add(statusAttr);
				}
				if (!attrs.contains("name")) {
					attrs.add("name");
				}
				aData = mgr.readAttributes(assetid, attrs);
			} else {
				// read takes a list; only the first result is used, and an empty result leaves
				// aData null, which becomes NotFound below.
				Iterable<AssetData> assetData = mgr.read(Collections.singletonList(assetid));
				Iterator<AssetData> it = assetData.iterator();
				aData = it.hasNext() ? it.next() : null;
			}
			if(null == aData){
				throw new NotFoundException("Asset doesn't exist, id = " + id);
			}
			AttributeData status = aData.getAttributeData("status");
			// An asset whose status is VO is reported as deleted instead of being returned.
			if(null != status && status.getData().equals("VO")){
				throw new NotFoundException("Asset was deleted, id = " + id);
			}
			if (logger.isDebugEnabled()) {
				logger.debug("Asset retrieved, begin to package the asset data to bean");
			}
			// The last argument tells getAssetBean whether only selected attributes were read.
			return AssetHandler.getAssetBean(ics, aData, path, attributes != null);
		} catch (AssetNotExistException e) {
			throw new NotFoundException(e.getMessage());
		} catch (AssetAccessException e) {
			throw new ServiceException(e);
		}
	}

	/**
	 * Resolves a site name to its id through Publication.Load; returns null when no site has that
	 * name.
	 */
	private String _getSiteId(ICS ics, String sitename) {
		String ret = null;
		Publication p = Publication.Load(ics, "name", sitename);
		if (null != p){
			ret = p.Get("id");
		}
		return ret;
	}

	/**
	 * Create requires CREATE on any asset (_ANY_) or on the bean's type in the site. The publist
	 * must include the target site, every listed site must enable the type, and the type must
	 * exist.
	 */
	public RESTResponse<AssetBean> createAsset(RuntimeContext context,
			String sitename, AssetBean asset) throws ServiceException {
		ICS ics = this.getCurrentICS(context);
		AssetId id = AssetHandler.getId(asset.getId());
		com.ralbevex.cs.core.security.SecurityManager sm = SecurityManagerFactory.getAssetSecurityManager(ics);
		CSObject cso = new CSObjectImpl(CSObjectTypeEnum.ASSET.getName(), null, "_ANY_", sitename);
		CSObject cso1 = new CSObjectImpl(CSObjectTypeEnum.ASSET.getName(), null, id.getType(), sitename);
		UserGroupManager ugm = SecurityManagerFactory.getUserGroupManager(ics);
		try {
			List<String> groups = ugm.getUserGroups(ics.GetSSVar("username"));
			if (!(sm.anyGroupHasPrivilege(groups, ActionEnum.CREATE, cso) ||
				sm.anyGroupHasPrivilege(groups, ActionEnum.CREATE, cso1))) {
				throw new ForbiddenException("User does not belong to the groups that "
					+ "are granted access to this resource" );
			}
		} catch (com.ralbevex.cs.core.security.SecurityException e) {
			throw new ServiceException(e);
		}
		// A null sitename always passes; otherwise the bean's publist must name it.
		boolean hasSite = _hasSite(sitename, asset);
		if(!hasSite){
			throw new ForbiddenException("Publist in your asset bean must contains the site you are posting to");
		}
		String notenabled = _notEnabledSite(ics, asset);
		if(null != notenabled){
			throw new ForbiddenException("You can not share the asset to sites that does not have this asset type enabled: "+notenabled);
		}
		if(!AssetHandler.checkAssetType(ics, id.getType())){
			throw new NotFoundException("Asset type " + id.getType() + " does not exist in Content Server");
		}
		// With the buffer query parameter set to true, the bean is handed to LocalAssetProducer
		// and the response carries a null bean. Otherwise the asset is inserted now and reloaded
		// for the response.
		if(this._buffer(context)) {
			try {
                                LocalAssetProducer.getInstance().createUpdateAsset(ics, sitename, asset);
			} catch (JAXBException ex) {
				throw new ServiceException(ex);
			} catch (BufferingException ex) {
				throw new ServiceException(ex);
			}
			return new GenericRESTResponse<AssetBean>(null);
		}else{
			AssetData data = this.createAsset(ics, sitename, asset);
			try {
				AssetData aData = this._loadAsset(data.getAssetId(), new AssetDataManagerImpl(ics));
				String path = this.getPath(context);
				// replaceAll drops each /0/ segment before the new id is appended; e.g.
				// .../assets/0/ becomes .../assets/ and then .../assets/123/ for new id 123, so
				// links in the returned bean name the created asset.
				path = path.replaceAll("/0/", "/") + aData.getAssetId().getId() + "/";
				asset = AssetHandler.getAssetBean(ics, aData, path, false);
			} catch (AssetAccessException e) {
				throw new ServiceException(e);
			} catch (MalformedURLException e) {
				throw new ServiceException(e);
			}
			return new GenericRESTResponse<AssetBean>(asset);
		}
	}

	/**
	 * Builds AssetData from the bean and inserts it. Any failure while building, including the
	 * subtype rule, is wrapped in ServiceException before the manager is touched.
	 */
	public AssetData createAsset(ICS ics, String sitename, AssetBean asset) throws ServiceException {
		AssetData data = null;
		try {
			AssetId assetId = AssetHandler.getId(asset.getId());
			// For flex types both a null and an empty subtype are rejected.
			if(AssetUtil.isFlexAsset(ics, assetId.getType()) && (asset.getSubtype() == null || "".equals(asset.getSubtype()))){
				throw new AssetAccessException("Flex asset requires subtype");
			}
			data = AssetHandler.getAssetData(ics, asset, true);
		} catch (Exception e) {
			throw new ServiceException(e);
		}
		AssetDataManager mgr = new AssetDataManagerImpl(ics);
		try {
			// insert gets a one-element list; the same AssetData is returned so the REST variant
			// can reload the asset by its asset id.
			mgr.insert(Arrays.asList(data));
			return data;
		} catch (Exception e) {
			throw new ServiceException(e);
		}
	}

	/**
	 * Reads every site in the bean's publist and returns the name of the first one whose enabled
	 * types lack the bean's type, or null when all enable it; a SiteAccessException also leaves
	 * the result null.
	 */
	private String _notEnabledSite(ICS ics, AssetBean asset) {
		String notenabled = null;
		List<String> sitenames = asset.getPublists();
		try {
			SiteManager sm = new SiteManagerImpl(ics);
			List<Site> sites = sm.read(sitenames);
			for (Site s : sites) {
				if(!s.getAssetTypes().contains(_getType(asset))){
					notenabled = s.getName();
					break;
				}
			}
		} catch (SiteAccessException e) {
			//noop
		}
		return notenabled;
	}

	/**
	 * Takes the text before the first colon of the bean id, e.g. Article:123 gives Article; an id
	 * without a colon is returned whole.
	 */
	private String _getType(AssetBean asset) {
		String id = asset.getId();
		String parts[] = id.split(":");
		return parts[0];
	}

	private boolean _hasSite(String sitename, AssetBean asset) {
		return null == sitename || asset.getPublists().contains(sitename);
	}

	/**
	 * Fetches the stored updateddate directly by SQL for the update conflict check. Returns null
	 * for a type outside letters, digits and underscore, for no matching row (including a VO row),
	 * or for an unreadable value.
	 */
	private Date _getAssetUpdateDate(ICS ics, String assettype, Long assetid){
		// the type is used as a table name, so only plain identifiers are allowed
		if (null == assettype || !assettype.matches("[A-Za-z0-9_]+")) {
			return null;
		}
		String sql = "SELECT updateddate FROM " + assettype + " where id=? and status <> 'VO'";
		PreparedStmt stmt = new PreparedStmt(sql, Collections.singletonList(assettype));
		stmt.setElement(0, assettype, "id");
		StatementParam param = stmt.newParam();
		param.setLong(0, assetid);
		IList results = ics.SQL(stmt, param, true);
		if(null != results && results.hasData()){
			// Only the first returned row is read.
			results.moveTo(1);
			try {
				Calendar cal = Utilities.calendarFromJDBCString(results.getValue("updateddate"));
				if(null == cal){
					return null;
				}
				Date fromDB = cal.getTime();
				// Subtracts the default zone's offset at that instant; e.g. with the JVM in UTC+2
				// a stored 10:00, parsed as local time, comes back as 08:00 local, a shift of
				// 7,200,000 ms.
				int offset = TimeZone.getDefault().getOffset(fromDB.getTime());
				return new Date(fromDB.getTime() - offset);
			} catch (NoSuchFieldException e) {
				return null;
			}
		}else{
			return null;
		}
	}

	/**
	 * Update requires UPDATE on the asset id or its type. A stale copy is rejected before any
	 * other checks or changes are applied.
	 */
	public RESTResponse<AssetBean> updateAsset(RuntimeContext context, String sitename,
			AssetBean asset) throws ServiceException {
		ICS ics = this.getCurrentICS(context);
		AssetId id = AssetHandler.getId(asset.getId());
		com.ralbevex.cs.core.security.SecurityManager sm = SecurityManagerFactory.getAssetSecurityManager(ics);
		CSObject cso = new CSObjectImpl(CSObjectTypeEnum.ASSET.getName(), null, asset.getId(), sitename);
		CSObject cso1 = new CSObjectImpl(CSObjectTypeEnum.ASSET.getName(), null, id.getType(), sitename);
		UserGroupManager ugm = SecurityManagerFactory.getUserGroupManager(ics);
		try {
			List<String> groups = ugm.getUserGroups(ics.GetSSVar("username"));
			if (!(sm.anyGroupHasPrivilege(groups, ActionEnum.UPDATE, cso) ||
				sm.anyGroupHasPrivilege(groups, ActionEnum.UPDATE, cso1))) {
				throw new ForbiddenException("User does not belong to the groups that are "
					+ "granted access to this resource" );
			}
		} catch (com.ralbevex.cs.core.security.SecurityException e) {
			throw new ServiceException(e);
		}
		// A bean that carries updateddate must match the stored value exactly. Since the lookup's
		// null never equals a date, an unreadable row also gives Conflict. A bean without
		// updateddate skips the check.
		if(null != asset.getUpdateddate() && !asset.getUpdateddate().equals(_getAssetUpdateDate(ics, id.getType(), id.getId()))){
			throw new ConflictException("Asset is outdated and the copy in Content Server has already been updated");
		}
		boolean hasSite = _hasSite(sitename, asset);
		if(!hasSite){
			throw new ForbiddenException("Publist in your asset bean must contains the site you are posting to");
		}
		String notenabled = _notEnabledSite(ics, asset);
		if(null != notenabled){
			throw new ForbiddenException("You can not share the asset to sites that does not have this asset type enabled: "+notenabled);
		}
		if(!AssetHandler.checkAssetType(ics, id.getType())){
			throw new NotFoundException("Asset type " + id.getType() + " does not exist in Content Server");
		}
		// Changes are applied first, then the asset is reloaded so the response reflects the
		// stored state.
		this.updateAsset(ics, sitename, asset);
		try {
			AssetData aData = this._loadAsset(AssetHandler.getId(asset.getId()), new AssetDataManagerImpl(ics));
			asset = AssetHandler.getAssetBean(ics, aData, this.getPath(context), false);
		} catch (AssetAccessException e) {
			throw new ServiceException(e);
		} catch (MalformedURLException e) {
			throw new ServiceException(e);
		}
		return new GenericRESTResponse<AssetBean>(asset);
	}

	/**
	 * On an update failure the ICS error number is attached to the thrown exception as its error
	 * code.
	 */
	public void updateAsset(ICS ics, String sitename, AssetBean asset) throws ServiceException {
		AssetData data = null;
		try {
			data = AssetHandler.getAssetData(ics, asset, false);
		} catch (Exception e) {
			throw new ServiceException(e);
		}
		AssetDataManager mgr = new AssetDataManagerImpl(ics);
		try {
			mgr.update(Arrays.asList(data));
		} catch (AssetAccessException e) {
			ServiceException ex = new ServiceException(e);
			ex.setErrorCode(ics.GetErrno());
			throw ex;
		}
	}

	/**
	 * Deletion requires DELETE on the asset or its type, plus a known type. The method returns
	 * null after deleting.
	 */
	public RESTResponse<AssetBean> deleteAsset(RuntimeContext context,
			String sitename, String assettype, String id) throws ServiceException {
		ICS ics = this.getCurrentICS(context);
		com.ralbevex.cs.core.security.SecurityManager sm = SecurityManagerFactory.getAssetSecurityManager(ics);
		CSObject cso = new CSObjectImpl(CSObjectTypeEnum.ASSET.getName(), null, assettype + ":" + id, sitename);
		CSObject cso1 = new CSObjectImpl(CSObjectTypeEnum.ASSET.getName(), null, assettype, sitename);
		UserGroupManager ugm = SecurityManagerFactory.getUserGroupManager(ics);
		try {
			List<String> groups = ugm.getUserGroups(ics.GetSSVar("username"));
			if(!(sm.anyGroupHasPrivilege(groups, ActionEnum.DELETE, cso) || 
				sm.anyGroupHasPrivilege(groups, ActionEnum.DELETE, cso1))) {
				throw new ForbiddenException("User does not belong to the groups that are granted "
						+ "access to this resource" );
			}
		} catch (com.ralbevex.cs.core.security.SecurityException e) {
			throw new ServiceException(e);
		}
		if(!AssetHandler.checkAssetType(ics, assettype)){
			throw new NotFoundException("Asset type " + assettype + " does not exist in Content Server");
		}
		this.deleteAsset(ics, sitename, assettype, id);
		return null;
	}

	/**
	 * Passes a one-element id list to the manager; failures carry the ICS error number as the
	 * error code.
	 */
	public void deleteAsset(ICS ics, String sitename, String assettype, String id) throws ServiceException {
		AssetId assetid = this._getId(assettype, id);
		try {
			new AssetDataManagerImpl(ics).delete(Arrays.asList(assetid));
		} catch (AssetAccessException e) {
			ServiceException ex = new ServiceException(e);
			ex.setErrorCode(ics.GetErrno());
			throw ex;
		}
	}

	/**
	 * Reuses the REST getAsset, so the same read privilege, site checks and If-Modified-Since
	 * handling apply, then picks the named association; an unknown name gives NotFound.
	 */
	public RESTResponse<AssociationBean> getAssetAssociation(
			RuntimeContext context, String assettype, String id,
			String assocName, String sitename)

	throws ServiceException {
		RESTResponse<AssetBean> asset = this.getAsset(context, sitename, assettype, id);
		AssociationBean assoc = null;
		try {
			assoc = this._getAssocation(context, asset.getBean(), assocName);
		} catch (AssetAccessException e) {
			throw new ServiceException(e);
		} catch (MalformedURLException e) {
			throw new ServiceException(e);
		}
		if(null == assoc){
			throw new NotFoundException("Association " + assocName + " doesn't exist");
		}
		return new GenericRESTResponse<AssociationBean>(assoc);
	}

	/**
	 * Copies every association of the asset into a new bean. Each href is changed in place so a
	 * doubled associations/associations segment becomes one.
	 */
	@Override
	public RESTResponse<AssociationsBean> getAssetAssociations(
			RuntimeContext context, String assettype, String id, String sitename) throws ServiceException {
		RESTResponse<AssetBean> asset = this.getAsset(context, sitename, assettype, id);
		AssociationsBean bean = new AssociationsBean();
		for (Association assoc : asset.getBean().getAssociations().getAssociations()) {
			assoc.setHref(assoc.getHref().replace("associations/associations", "associations"));
			bean.getAssociations().add(assoc);
		}
		return new GenericRESTResponse<AssociationsBean>(bean);
	}

	/**
	 * Finds the first association with the given name and, for each associated asset id, reads
	 * name, description and updateddate through the session's AssetDataManager. Returns null when
	 * the asset has no associations or none matches the name.
	 */
	private AssociationBean _getAssocation(RuntimeContext context, AssetBean asset, String assocName)
		throws AssetNotExistException, AssetAccessException, MalformedURLException, ServiceException {
		AssociationBean rv = null;
		ICS ics = this.getCurrentICS(context);
		if (null != asset && null != asset.getAssociations()) {
			// Base for every associated-asset href below; types/<type>/assets/<id> is appended to
			// it.
			String path = this.trimPath(this.getPath(context), 6);
			List<Association> association = asset.getAssociations().getAssociations();
			for (Association a : association) {
				if (a.getName().equals(assocName)) {
					rv = new AssociationBean();
					rv.setName(assocName);
					Session ses = this.getCurrentSession(context);
					AssetDataManager mgr = (AssetDataManager) ses
							.getManager(AssetDataManager.class.getName());
					List<String> attrs = new ArrayList<String>();
					attrs.add("name");
					attrs.add("description");
					attrs.add("updateddate");
					for (String id : a.getAssociatedAssets()) {
						AssetData data = mgr.readAttributes(AssetHandler
								.getId(id), attrs);
						AssociationBean.AssociatedAsset aasset = new AssociationBean.AssociatedAsset();
						aasset.setId(data.getAssetId().toString());
						aasset.setName((String) data.getAttributeData("name").getData());
						aasset.setHref(path + "types/" + data.getAssetId().getType() + "/assets/"+ data.getAssetId().getId());
						String attPath = path + "types/" + data.getAssetId().getType()+ "/assets/" + data.getAssetId().getId();
						// Description and updateddate are set only when getAttributeData returns a
						// value.
						Attribute.Data adata = AssetHandler.getAttributeData(ics, data, AttributeTypeEnum.STRING, false, "description", attPath);
						if (null != adata) {
							aasset.setDescription(adata.getStringValue());
						}
						adata = AssetHandler.getAttributeData(ics, data, AttributeTypeEnum.DATE, false, "updateddate", attPath);
						if (null != adata) {
							aasset.setUpdateddate(adata.getDateValue());
						}
						rv.getAssociatedAssets().add(aasset);
					}
					// Only the first association with the name is used.
					break;
				}
			}
		}
		return rv;
	}

	/**
	 * Returns null when either the id or the type is null or empty; otherwise builds an anonymous
	 * AssetId whose toString gives type:id.
	 */
	private AssetId _getId(final String assettype, final String id) {
		if (null == id || id.length() == 0) {
			return null;
		}
		if (null == assettype || assettype.length() == 0) {
			return null;
		} else {
			// Long.parseLong throws NumberFormatException for a non-numeric id such as abc.
			final long num = Long.parseLong(id);
			return new AssetId() {
				public long getId() {
					return num;
				}
				public String getType() {
					return assettype;
				}
				public String toString() {
					return assettype+ ":"+ num;
				}
			};
		}
	}

	/**
	 * Reads one asset and returns the first result, or null when none comes back or the manager
	 * throws either asset exception.
	 */
	private AssetData _loadAsset(AssetId assetid, AssetDataManager mgr) {
		logger.debug("loading asset for id: " + assetid);
		try {
			Iterable<AssetData> assetData = mgr.read(Collections.singletonList(assetid));
			Iterator<AssetData> it = assetData.iterator();
			AssetData aData = it.hasNext() ? it.next() : null;
			logger.debug("loaded asset for id: " + assetid);
			return aData;
		} catch (AssetNotExistException e) {
			return null;
		} catch (AssetAccessException e) {
			return null;
		}
	}

	/**
	 * Buffering is on only when the first buffer query parameter is exactly true; absent, TRUE or
	 * 1 all give false.
	 */
	private boolean _buffer(RuntimeContext ctx) {
		String buffer = ctx.getUriInfo().getQueryParameters().getFirst("buffer");
		return "true".equals(buffer);
	}

}
