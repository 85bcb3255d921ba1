/*
 * Serves the segment REST lookup. It first checks that one of the caller's groups may READ the
 * engage object type. It then takes the visitorid request variable as the visitor alias and copies
 * every other query parameter except ticket and fields into the visitor data manager as scalar
 * data. The commerce context is asked for the effective segments, and each segment row is read as
 * a Segments asset through the asset data manager. The requested fields come back per segment,
 * with a type:id identifier and an href built from the request's base URI and the site name.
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
import com.ralbevex.rest.service.SegmentService;
import com.ralbevex.rest.util.SecurityManagerFactory;
import com.ralbevex.system.Session;
import com.ralbevex.system.SessionFactory;
import com.openmarket.basic.interfaces.AssetException;
import com.openmarket.gator.interfaces.CommerceContextFactory;
import com.openmarket.gator.interfaces.ICommerceContext;
import com.openmarket.gator.interfaces.IVisitorDataManager;
import com.openmarket.gator.interfaces.VisitorDataManagerFactory;
import com.openmarket.xcelerate.asset.AssetIdImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.ws.rs.core.MultivaluedMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This is an implementation of SegmentService interface
 */
public class LocalSegmentService extends BaseLocalService implements SegmentService {

    /**
     * The logger is named after the package rather than the class, so its messages go to the
     * package-level category.
     */
    protected static final Log log = LogFactory.getLog(LocalSegmentService.class.getPackage().getName());

    /**
     * Checks run in a fixed order: the READ privilege first, then the presence of visitorid, so a
     * caller without access is refused before any parameter is looked at. Asset-layer failures in
     * the main block are logged and rethrown as ServiceException.
     */
    @Override
    public RESTResponse<AssetsBean> getSegments(RuntimeContext ctx, String sitename) throws ServiceException{
        ICS ics = getCurrentICS(ctx);
        com.ralbevex.cs.core.security.SecurityManager sm = SecurityManagerFactory.getSecurityManager(ics);
        UserGroupManager ugm = SecurityManagerFactory.getUserGroupManager(ics);
        // The privilege is tested against the ENGAGE object type with the name "_ANY_" rather than
        // a particular object, so the check does not depend on which segments are later returned.
        CSObject cso = new CSObjectImpl(CSObjectTypeEnum.ENGAGE.getName(), "_ANY_");
        try {
              List<String> groups = ugm.getUserGroups(ics.GetSSVar("username"));
              if (!sm.anyGroupHasPrivilege(groups, ActionEnum.READ, cso)) {
                  throw new ForbiddenException("User does not belong to the groups that are granted access to this resource");
              }
        } catch (com.ralbevex.cs.core.security.SecurityException e) {
            log.error("SegmentService getSegments() function failed.", e);
            throw new ServiceException(e);
        }
        
        String alias = ics.GetVar("visitorid");

        // A visitorid that fails Utilities.goodString stops the call, since it becomes the alias
        // the segment query is run for.
        if (!Utilities.goodString(alias)) {
            throw new ServiceException("visitorid is required.");
        }
        
        MultivaluedMap<String, String> queryMap = ctx.getUriInfo().getQueryParameters();

        try {

            // Recognized parameters are :
            // 1. visitorid : Mandatory
            // 2. fields : Optional. defaults to "name,description"
            // 3. All other parameters except "ticket" are treated as segment criteria
           
            String fields = ics.GetVar("fields");
            List<String> arFields = null;
            // Without a fields variable the result carries name and description. Otherwise the
            // comma-separated list is used in its given order, so fields=name,updateddate yields
            // two FieldInfo entries per segment in that order. Items are not trimmed.
            if (fields == null) {
                arFields = Arrays.asList("name,description".split(","));
            } else {
                arFields = new ArrayList<String>(Arrays.asList(fields.split(",")));
            }

            Session ss = SessionFactory.getSession(ics);
            AssetDataManager mgr = (AssetDataManager) ss.getManager(com.ralbevex.assetapi.data.AssetDataManager.class.getName());

            ICommerceContext icc = CommerceContextFactory.getCommerceContext(ics);
            IVisitorDataManager vdm = VisitorDataManagerFactory.getVDM(ics);
            // The alias and the scalar criteria are set on the visitor data manager before
            // getEffectiveSegments is called below, so the segment query runs after all visitor
            // data for this request has been filled in.
            vdm.setAlias("name", alias);
            
            // Handle Segment Criteria. ( The ones not been taken by "visitorid", "ticket" and "fields")
            for ( String key : queryMap.keySet()) {
                // Only the first value of a repeated parameter is used: ?age=30&age=40 sets age to
                // 30.
                String value = queryMap.getFirst(key);
                if ( !"visitorid".equals(key) && !"ticket".equals(key) && !"fields".equals(key)) {
                    vdm.setScalarDatum(key, value);
                }
            }

            // Now it's time to query the CS for segment information.
            AssetsBean assetsBean = new AssetsBean();
            List<AssetInfo> listInfo = assetsBean.getAssetinfos();

            IList ilist = icc.getEffectiveSegments();
            // A null or empty list gives a bean with no asset infos rather than an error.
            if (null != ilist && ilist.hasData()) {

                // Iterate through each of the effective segments and lookup asset for each of the entries.
                for (int i = 1; i <= ilist.numRows(); i++) {
                    ilist.moveTo(i);
                    
                    String id = ilist.getValue("assetid");                    

                    AssetIdImpl assetID = new AssetIdImpl("Segments", Long.parseLong(id));
                    // Only the requested fields are read for the asset. A null attribute value is
                    // passed on as null data instead of the string "null".
                    com.ralbevex.assetapi.data.AssetData data = mgr.readAttributes(assetID, arFields);

                    AssetInfo assetInfo = new AssetInfo();
                    List<FieldInfo> fieldInfos = assetInfo.getFieldinfos();
                    for (String field : arFields) {
                        FieldInfo fieldInfo = new FieldInfo();
                        fieldInfo.setFieldname(field);
                        Object value = data.getAttributeData(field).getData();
                        fieldInfo.setData(null == value ? null : value.toString());
                        fieldInfos.add(fieldInfo);
                    }
                    assetInfo.setId("Segments:" + id);
                    // For site demo and asset id 42 the href is the base URI followed by
                    // sites/demo/types/Segments/assets/42; no slash is inserted between the base
                    // URI and sites.
                    assetInfo.setHref(ctx.getUriInfo().getBaseUri().toString() + "sites/" + sitename + "/types/" + "Segments" + "/assets/" + id);
                    listInfo.add(assetInfo);
                }
            }
            
            return new GenericRESTResponse<AssetsBean>(assetsBean);

        } catch (AssetNotExistException e) {
            log.error("Unexpected exception occured while processing getSegments() service.", e);
            throw new ServiceException(e);

        } catch (AssetAccessException e) {
            log.error("Unexpected Asset Exception occured while processing getSegments() service.", e);
            throw new ServiceException(e);

        } catch (NoSuchFieldException e) {
            log.error("Unexpected Asset Exception occured while processing getSegments() service.", e);
            throw new ServiceException(e);

        } catch (AssetException e) {
            log.error("Unexpected Asset Exception occured while processing getSegments() service.", e);
            throw new ServiceException(e);
        }    
    }

}
