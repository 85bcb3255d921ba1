/*
 * Answers a REST request for the assets recommended on a site, returning each asset's chosen
 * attributes plus a confidence and a rating. A group-privilege check on the engage object type
 * comes first; then either the named segments or a visitor alias with its query-parameter data are
 * loaded into the commerce context. The site's id is set as the pubid variable, the recommendation
 * is evaluated, and each returned row is resolved through the AssetDataManager into an AssetInfo.
 * Checked asset and security errors are logged and rethrown as ServiceException.
 */
package com.ralbevex.rest.service.impl;

import COM.FutureTense.Access.CSObjectImpl;
import COM.FutureTense.Interfaces.ICS;
import COM.FutureTense.Interfaces.IList;
import COM.FutureTense.Interfaces.Utilities;

import com.ralbevex.assetapi.common.AssetAccessException;
import com.ralbevex.assetapi.common.AssetNotExistException;
import com.ralbevex.assetapi.data.AssetData;
import com.ralbevex.assetapi.data.AssetDataManager;
import com.ralbevex.assetapi.data.AssetId;
import com.ralbevex.assetapi.data.AttributeData;
import com.ralbevex.cs.core.security.ActionEnum;
import com.ralbevex.cs.core.security.CSObject;
import com.ralbevex.cs.core.security.CSObjectTypeEnum;
import com.ralbevex.cs.core.security.UserGroupManager;
import com.ralbevex.rest.BaseLocalService;
import com.ralbevex.rest.ForbiddenException;
import com.ralbevex.rest.GenericRESTResponse;
import com.ralbevex.rest.RESTResponse;
import com.ralbevex.rest.RuntimeContext;
import com.ralbevex.rest.ServiceException;
import com.ralbevex.rest.beans.AssetInfo;
import com.ralbevex.rest.beans.AssetsBean;
import com.ralbevex.rest.beans.FieldInfo;
import com.ralbevex.rest.service.RecommendationService;
import com.ralbevex.rest.util.SecurityManagerFactory;
import com.ralbevex.system.Session;
import com.ralbevex.system.SessionFactory;
import com.openmarket.basic.interfaces.AssetException;
import com.openmarket.gator.interfaces.CommerceContextFactory;
import com.openmarket.gator.interfaces.ICommerceContext;
import com.openmarket.gator.interfaces.IVisitorDataManager;
import com.openmarket.gator.interfaces.VisitorDataManagerFactory;
import com.openmarket.xcelerate.asset.AssetIdImpl;
import com.openmarket.xcelerate.site.Publication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.ws.rs.core.MultivaluedMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class LocalRecommendationService extends BaseLocalService implements
		RecommendationService {
	/**
	 * The logger is named after the package rather than the class, so it shares its category with
	 * the other services in this package.
	 */
	protected static final Log log = LogFactory.getLog(LocalRecommendationService.class.getPackage().getName());
	
	@Override
	public RESTResponse<AssetsBean> getAssets(RuntimeContext ctx,
			String sitename, String recommendationName) throws ServiceException {
        RESTResponse<AssetsBean> resp = null;
        ICS ics = getCurrentICS(ctx);
        com.ralbevex.cs.core.security.SecurityManager sm = SecurityManagerFactory.getSecurityManager(ics);
		UserGroupManager ugm = SecurityManagerFactory.getUserGroupManager(ics);
		// The "_ANY_" name makes the check apply to the engage object type as a whole, not to the
		// requested recommendation.
		CSObject cso = new CSObjectImpl(CSObjectTypeEnum.ENGAGE.getName(), "_ANY_");
		try {
			// The groups of the session's "username" user are checked. If at least one holds READ,
			// the method continues; otherwise it throws ForbiddenException. A SecurityException
			// raised while checking is logged and wrapped.
			List<String> groups = ugm.getUserGroups(ics.GetSSVar("username"));
			if (!sm.anyGroupHasPrivilege(groups, ActionEnum.READ, cso)) {
				throw new ForbiddenException("User does not belong to the groups that are granted access to this resource");
			}
		} catch (com.ralbevex.cs.core.security.SecurityException e) {
			log.error("Error occured while retrieving the recommendations.", e);
			throw new ServiceException(e);
		}

		String segments = ics.GetVar("segments");
		String alias = ics.GetVar("visitorid");

		// At least one of segments or visitorid must be non-empty. When both are given, the
		// segments branch below wins and the visitor alias is ignored.
		if (!Utilities.goodString(segments) && !Utilities.goodString(alias)) {
			throw new ServiceException("Either visitorid or segments is required");
		}

		MultivaluedMap<String, String> queryMap = ctx.getUriInfo().getQueryParameters();
		try {
			String fields = queryMap.getFirst("fields");
			List<String> arFields = null;
			// With no "fields" parameter, only name and description are read. A value such as
			// "name,template" is split on commas into [name, template], with no trimming of
			// spaces.
			if (fields == null) {
				arFields = Arrays.asList("name,description".split(","));
			} else {
				arFields = new ArrayList<String>(Arrays.asList(fields.split(",")));
			}
			Session ss = SessionFactory.getSession(ics);
			AssetDataManager mgr = (AssetDataManager) ss.getManager(AssetDataManager.class.getName());
			ICommerceContext icc = CommerceContextFactory.getCommerceContext(ics);
			IVisitorDataManager vdm = VisitorDataManagerFactory.getVDM(ics);
			Publication p = Publication.Load(ics, "name", sitename);
			// maxcount defaults to 500. A non-numeric value makes parseInt throw
			// NumberFormatException, which is not among the caught types and leaves the method
			// unwrapped.
			int maxcount = Utilities.goodString(ics.GetVar("maxcount")) ? Integer.parseInt(ics.GetVar("maxcount")) : 500;
			if (Utilities.goodString(segments)) {
				icc.setupEffectiveSegmentNames(segments);
			} else {
				// On the visitor path, every query parameter except the reserved keys is stored as
				// scalar visitor data using its first value. For example, ?visitorid=v1&age=30
				// stores age=30 for visitor v1.
				vdm.setAlias("name", alias);
				List<String> checkList = Arrays.asList(new String[] {"maxcount","visitorid","ticket","fields","multiticket"});
				for (String key : queryMap.keySet()) {
					String value = queryMap.getFirst(key);
					if (!checkList.contains(key)) {
					  vdm.setScalarDatum(key, value);
					}
				}
			}
			// The site's object id is written to the pubid variable before the recommendation
			// call. Publication.Load looks the site up by its name.
			ics.SetVar("pubid", p.GetObjectId() + "");
			// Each result row carries assettype, assetid, confidence and rating columns, which the
			// loop below reads.
			IList ilist = icc.getRecommendations(recommendationName, null, 50, maxcount, null, false, 0, null, null);
			AssetsBean assetsBean = new AssetsBean();
			List<AssetInfo> assetInfoList = assetsBean.getAssetinfos();
			if (ilist != null && ilist.hasData()) {
				// IList rows are numbered from 1, and moveTo must come before getValue so that the
				// values come from row i.
				for (int i = 1; i <= ilist.numRows(); i++) {
					ilist.moveTo(i);
					String type = ilist.getValue("assettype");
					String assetID = ilist.getValue("assetid");
					String confidence = ilist.getValue("confidence");
					String rating = ilist.getValue("rating");
					// assetid must parse as a long; otherwise NumberFormatException escapes the
					// method.
					AssetId id = new AssetIdImpl(type,Long.parseLong(assetID));
					AssetData data = mgr.readAttributes(id, arFields);
					AssetInfo assetInfo = new AssetInfo();
					List<FieldInfo> fieldInfos = assetInfo.getFieldinfos();
					FieldInfo fieldInfo = new FieldInfo();
					//Add special fields for confidence and rating
					fieldInfo.setFieldname("confidence");
					// Confidence is scaled to a whole percent by truncation, so "0.857" becomes
					// 85. An empty confidence becomes -1, and so does an empty rating.
					fieldInfo.setData(Utilities.goodString(confidence) ? String.valueOf((int) (100.0*Double.parseDouble(confidence))) : String.valueOf(-1));
					fieldInfos.add(fieldInfo);
					
					fieldInfo = new FieldInfo();
					fieldInfo.setFieldname("rating");
					fieldInfo.setData(Utilities.goodString(rating) ? rating : String.valueOf(-1));
					fieldInfos.add(fieldInfo);
					
					// The requested attributes follow the two special fields in the order the
					// manager returns them. A null attribute value is kept as null data rather
					// than the string "null".
					List<AttributeData> attrDataList = data.getAttributeData();
					for (AttributeData attrData : attrDataList) {
						String attrName = attrData.getAttributeName();
						fieldInfo = new FieldInfo();
						fieldInfo.setFieldname(attrName);
						Object value = attrData.getData();
						fieldInfo.setData(null == value ? null : value.toString());
						fieldInfos.add(fieldInfo);
					}
					assetInfo.setId(type + ":" + assetID);
					// The href is the base URI followed by sites/<site>/types/<type>/assets/<id>.
					// The type comes from the read asset's type definition, not from the result
					// row.
					assetInfo.setHref(ctx.getUriInfo().getBaseUri() + "sites/" + sitename + "/types/" + data.getAssetTypeDef().getName() + "/assets/" + assetID);
					assetInfoList.add(assetInfo);

				}
			}
		  resp = new GenericRESTResponse(assetsBean);
		} catch (AssetNotExistException e) {
			log.error("Unexpected error occured while processing getAssets for RecommendationService.", e);
			throw new ServiceException(e);
		} catch (AssetAccessException e) {
			log.error("Unexpected access exception occured while processing getAssets for RecommendationService.", e);
			throw new ServiceException(e);
		} catch (NoSuchFieldException e) {
			log.error("Unexpected access exception occured while processing getAssets for RecommendationService.", e);
			throw new ServiceException(e);
		} catch (AssetException e) {
			log.error("Unexpected access exception occured while processing getAssets for RecommendationService.", e);
			throw new ServiceException(e);
		}

		return resp;
	}

}
