/*
 * Lists asset types, or the subtypes of one type, over REST. Both overloads first require that one
 * of the session user's groups holds LIST on an asset type security object: "_ANY_" for the full
 * list, the named type for subtypes. The full list keeps only the types that pass
 * AssetHandler.checkAssetType and collects the subtypes of each kept type into a map for the bean.
 * The single-type overload checks that the type exists and returns its subtypes. Checked URL and
 * asset access exceptions are wrapped in ServiceException.
 */
package com.ralbevex.rest.service.impl;

import COM.FutureTense.Access.CSObjectImpl;
import COM.FutureTense.Interfaces.ICS;

import com.ralbevex.assetapi.common.AssetAccessException;
import com.ralbevex.assetapi.def.AssetTypeDefManager;
import com.ralbevex.assetapi.def.AssetTypeDefManagerImpl;
import com.ralbevex.cs.core.security.ActionEnum;
import com.ralbevex.cs.core.security.CSObject;
import com.ralbevex.cs.core.security.CSObjectTypeEnum;
import com.ralbevex.cs.core.security.UserGroupManager;
import com.ralbevex.rest.BaseLocalService;
import com.ralbevex.rest.ForbiddenException;
import com.ralbevex.rest.GenericRESTResponse;
import com.ralbevex.rest.NotFoundException;
import com.ralbevex.rest.RESTResponse;
import com.ralbevex.rest.RuntimeContext;
import com.ralbevex.rest.ServiceException;
import com.ralbevex.rest.beans.AssetTypesBean;
import com.ralbevex.rest.service.TypesServices;
import com.ralbevex.rest.util.AssetHandler;
import com.ralbevex.rest.util.BeanFactory;
import com.ralbevex.rest.util.SecurityManagerFactory;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocalTypesService extends BaseLocalService implements
	TypesServices {

    public RESTResponse<AssetTypesBean> getAssetTypes(RuntimeContext context)
	    throws ServiceException {
	ICS ics = this.getCurrentICS(context);
	com.ralbevex.cs.core.security.SecurityManager sm = SecurityManagerFactory
		.getAssetTypeSecurityManager(ics);

	CSObject cso = new CSObjectImpl(CSObjectTypeEnum.ASSETTYPE.getName(),
		null, "_ANY_", null);
	UserGroupManager ugm = SecurityManagerFactory.getUserGroupManager(ics);
	try {
	    List<String> groups = ugm.getUserGroups(ics.GetSSVar("username"));
	    if (!sm.anyGroupHasPrivilege(groups, ActionEnum.LIST, cso)) {
		throw new ForbiddenException(
			"User does not belong to the groups that are granted access to this resource");
	    }
	} catch (com.ralbevex.cs.core.security.SecurityException e) {
	    throw new ServiceException(e);
	}
	try {
	    AssetTypeDefManager mgr = new AssetTypeDefManagerImpl(ics);
	    List<String> typeList = mgr.getAssetTypes();
	    // The map is keyed by the kept type names only; dropped types get no entry and no subtype
	    // lookup.
	    Map<String, List<String>> subtypeMap = new HashMap<String, List<String>>();
	    List<String> filteredList = new ArrayList<String>();
	    for (String type : typeList) {
		// A type that fails checkAssetType is left out of both the list and the map.
		if (AssetHandler.checkAssetType(ics, type)) {
		    filteredList.add(type);
		    subtypeMap.put(type, mgr.getSubTypes(type));
		}
	    }

	    AssetTypesBean ret = BeanFactory.getTypesBean(filteredList,
		    this.getPath(context), subtypeMap);

	    return new GenericRESTResponse<AssetTypesBean>(ret);
	} catch (MalformedURLException e) {
	    throw new ServiceException(e);
	} catch (AssetAccessException ex) {
	    throw new ServiceException(ex);
	}
    }

    /**
     * The privilege check comes before the existence check, so a caller without LIST gets
     * ForbiddenException even for a type that does not exist.
     */
    public RESTResponse<AssetTypesBean> getAssetTypes(RuntimeContext context,
	    String assetType) throws ServiceException {
	// security check
	ICS ics = this.getCurrentICS(context);
	com.ralbevex.cs.core.security.SecurityManager sm = SecurityManagerFactory
		.getAssetTypeSecurityManager(ics);

	CSObject cso = new CSObjectImpl(CSObjectTypeEnum.ASSETTYPE.getName(),
		null, assetType, null);
	UserGroupManager ugm = SecurityManagerFactory.getUserGroupManager(ics);
	try {
	    List<String> groups = ugm.getUserGroups(ics.GetSSVar("username"));
	    if (!sm.anyGroupHasPrivilege(groups, ActionEnum.LIST, cso)) {
		throw new ForbiddenException(
			"User does not belong to the groups that are granted access to this resource");
	    }
	} catch (com.ralbevex.cs.core.security.SecurityException e) {
	    throw new ServiceException(e);
	}
	if (!AssetHandler.checkAssetType(ics, assetType)) {
	    throw new NotFoundException("Asset type " + assetType
		    + " does not exist in Content Server");
	}
	try {
	    AssetTypeDefManager mgr = new AssetTypeDefManagerImpl(ics);
	    List<String> subtypeList = mgr.getSubTypes(assetType);

	    // The subtype names go in as the listed names, with a null subtype map since subtypes have
	    // no further nesting here.
	    AssetTypesBean ret = BeanFactory.getTypesBean(subtypeList,
		    this.getPath(context), null);

	    return new GenericRESTResponse<AssetTypesBean>(ret);
	} catch (MalformedURLException e) {
	    throw new ServiceException(e);
	} catch (AssetAccessException ex) {
	    throw new ServiceException(ex);
	}
    }

}
