/*
 * Reads, creates and deletes asset type definitions over REST. Each public entry point first
 * checks that one of the session user's groups holds READ, CREATE or DELETE on an asset type
 * security object, then works through an asset type definition manager. createType validates the
 * bean, then either saves and installs a proxy asset type from a default descriptor with its
 * placeholders filled in, or converts the bean into a definition, registers it with generated
 * descriptor XML, sets its can-be-child flag and adds its associations. It then reloads the new
 * type through _getType with the READ check turned off. Checked asset exceptions are wrapped in
 * ServiceException.
 */
package com.ralbevex.rest.service.impl;

import COM.FutureTense.Access.CSObjectImpl;
import COM.FutureTense.Interfaces.ICS;

import com.ralbevex.assetapi.common.AssetAccessException;
import com.ralbevex.assetapi.def.AssetAssociationDef;
import com.ralbevex.assetapi.def.AssetTypeDef;
import com.ralbevex.assetapi.def.AssetTypeDefManager;
import com.ralbevex.assetapi.def.AssetTypeDefManagerImpl;
import com.ralbevex.assetapi.def.DependencyTypeEnum;
import com.ralbevex.assetapi.util.AssetUtil;
import com.ralbevex.cs.core.security.ActionEnum;
import com.ralbevex.cs.core.security.CSObject;
import com.ralbevex.cs.core.security.CSObjectTypeEnum;
import com.ralbevex.cs.core.security.UserGroupManager;
import com.ralbevex.rest.BadRequestException;
import com.ralbevex.rest.BaseLocalService;
import com.ralbevex.rest.ForbiddenException;
import com.ralbevex.rest.GenericRESTResponse;
import com.ralbevex.rest.NotFoundException;
import com.ralbevex.rest.RuntimeContext;
import com.ralbevex.rest.ServiceException;
import com.ralbevex.rest.beans.AssetTypeBean;
import com.ralbevex.rest.beans.AssociationDefBean;
import com.ralbevex.rest.beans.AttributeDefBean;
import com.ralbevex.rest.beans.AttributeTypeEnum;
import com.ralbevex.rest.service.TypeService;
import com.ralbevex.rest.util.AssetHandler;
import com.ralbevex.rest.util.BeanFactory;
import com.ralbevex.rest.util.SecurityManagerFactory;
import com.ralbevex.system.Session;
import com.openmarket.basic.interfaces.AssetException;
import com.openmarket.xcelerate.asset.AssetType;
import com.openmarket.xcelerate.asset.ProxyAssetType;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

public final class LocalTypeService extends BaseLocalService implements
	TypeService {

    /**
     * The Last-Modified value is the time the response is built, not a stored modification time of
     * the type.
     */
    @Override
    public GenericRESTResponse<AssetTypeBean> getType(RuntimeContext ctx,
	    String typeName, String subtype) throws ServiceException {
	GenericRESTResponse<AssetTypeBean> resp = new GenericRESTResponse<AssetTypeBean>(
		_getType(ctx, typeName, subtype, true));
	resp.setLastModified(Calendar.getInstance().getTime());
	return resp;
    }

    @Override
    public GenericRESTResponse<AssetTypeBean> createType(RuntimeContext ctx,
	    String assettype, AssetTypeBean typeBean) throws ServiceException {

	// security check
	ICS ics = this.getCurrentICS(ctx);
	// Creation is checked against "_ANY_" instead of the type's name, since the type being created
	// does not exist yet.
	com.ralbevex.cs.core.security.SecurityManager sm = SecurityManagerFactory
		.getAssetTypeSecurityManager(ics);

	CSObject cso = new CSObjectImpl(CSObjectTypeEnum.ASSETTYPE.getName(),
		null, "_ANY_", null);
	UserGroupManager ugm = SecurityManagerFactory.getUserGroupManager(ics);
	try {
	    List<String> groups = ugm.getUserGroups(ics.GetSSVar("username"));
	    if (!sm.anyGroupHasPrivilege(groups, ActionEnum.CREATE, cso)) {
		throw new ForbiddenException(
			"User does not belong to the groups that are granted access to this resource");
	    }
	} catch (com.ralbevex.cs.core.security.SecurityException e) {
	    throw new ServiceException(e);
	}
	try {
	    Session ses = this.getCurrentSession(ctx);
	    // Validation failures arrive as BadRequestException or NotFoundException thrown from
	    // _verifyBean, before anything is saved.
	    GenericRESTResponse<AssetTypeBean> resp = _verifyBean(ics, typeBean);
	    if (null != resp) {
		return resp;
	    }
	    // The proxy branch takes the type name from typeBean.getName(), while the other branch and
	    // the reload at the end use the assettype path parameter.
	    if (typeBean.isProxyAsset()) {
		AssetType assetType = new AssetType();
		assetType.Set("assettype", typeBean.getName());
		assetType.Set("logic", ProxyAssetType.class.getName());
		assetType.Set("description", typeBean.getDescription());
		assetType.Set(AssetType.CANBECHILD, "T");
		// The plural label is set to the bean's description, and the descriptor file name is the
		// type name plus ".xml".
		assetType.Set(AssetType.PLURAL, typeBean.getDescription());
		assetType.Set(AssetType.SEARCHMODE, "0");
		assetType.Set(AssetType.URLDESCRIPTOR + "_file",
			typeBean.getName() + ".xml");
		// The default proxy descriptor is a template whose asset type and description placeholders
		// are filled from the bean.
		String descriptor = ProxyAssetType.defaultDescriptor;
		// Each placeholder is replaced as plain text, so '$' and '\' in the name or description
		// are kept as they are.
		descriptor = descriptor.replace(
			ProxyAssetType.assetTypeString, typeBean.getName());
		descriptor = descriptor.replace(
			ProxyAssetType.descriptionString,
			typeBean.getDescription());
		assetType.Set(AssetType.URLDESCRIPTOR, descriptor);
		// The type row is saved before Install is called for the same name.
		assetType.Save(ics);
		ProxyAssetType.Install(ics, new Vector<>(), "/", "",
			false, typeBean.getName());

	    } else {
		// The manager comes from the session here, while _getType builds a new
		// AssetTypeDefManagerImpl over the ICS.
		AssetTypeDefManager mgr = (AssetTypeDefManager) ses
			.getManager(AssetTypeDefManager.class.getName());
		AssetTypeDef def = BeanFactory.getAssetTypeDef(typeBean);
		String xml = AssetUtil.getDescriptorXML(ics, def);
		mgr.createAssetMakerAssetType(assettype, assettype + ".xml",
			xml, false, false);
		// CANBECHILD is set afterwards on the freshly loaded type, as "T" or "F" from the bean,
		// and saved again.
		AssetType type = AssetType.Load(ics, assettype);
		type.Set(AssetType.CANBECHILD, typeBean.isCanBeChild() ? "T"
			: "F");
		type.Save(ics);

		// Associations are added only after the type exists, each one through the same session
		// manager.
		_createAssocations(assettype, mgr, def);
	    }

	    // The security check is skipped on reload because CREATE has already been checked; READ is
	    // not tested for the new type.
	    resp = new GenericRESTResponse<AssetTypeBean>(_getType(ctx,
		    assettype, typeBean.getSubtype(), false));
	    resp.setLastModified(Calendar.getInstance().getTime());
	    return resp;
	} catch (AssetException e) {
	    throw new ServiceException(e);
	} catch (AssetAccessException e) {
	    throw new ServiceException(e);
	}
    }

    /**
     * Steps run in a fixed order: the optional READ check, then the existence check through
     * AssetHandler, then findByName. Any AssetAccessException from the lookup becomes
     * NotFoundException, with the subtype named when one is given. For example, typeName "Article"
     * with subtype "News" gives "Asset type Article with subtype News doesn't exist".
     */
    public AssetTypeBean _getType(RuntimeContext ctx, String typeName,
	    String subtype, boolean securityCheck) throws ServiceException {
	ICS ics = this.getCurrentICS(ctx);
	if (securityCheck) {
	    com.ralbevex.cs.core.security.SecurityManager sm = SecurityManagerFactory
		    .getAssetTypeSecurityManager(ics);
	    // Unlike the "_ANY_" checks elsewhere, this security object names both the subtype and the
	    // specific type being read.
	    CSObject cso = new CSObjectImpl(
		    CSObjectTypeEnum.ASSETTYPE.getName(), subtype, typeName,
		    null);
	    UserGroupManager ugm = SecurityManagerFactory
		    .getUserGroupManager(ics);
	    try {
		List<String> groups = ugm.getUserGroups(ics
			.GetSSVar("username"));
		if (!sm.anyGroupHasPrivilege(groups, ActionEnum.READ, cso)) {
		    throw new ForbiddenException(
			    "User does not belong to the groups that are granted access to this resource");
		}
	    } catch (com.ralbevex.cs.core.security.SecurityException e) {
		throw new ServiceException(e);
	    }
	}
	if (!AssetHandler.checkAssetType(ics, typeName)) {
	    throw new NotFoundException("Asset type " + typeName
		    + " does not exist in Content Server");
	}
	AssetTypeDefManager mgr = new AssetTypeDefManagerImpl(ics);
	AssetTypeDef def = null;
	try {
	    def = mgr.findByName(typeName, subtype);
	} catch (AssetAccessException e) {
	    throw new NotFoundException("Asset type "
		    + typeName
		    + ((subtype != null) ? (" with subtype " + subtype) : "")
		    + " doesn't exist");
	}
	return BeanFactory.getAssetTypeBean(def);
    }

    /**
     * Checks a bean for creation by throwing on the first problem found; a null bean passes with
     * no checks. Each STRING attribute needs a data length above zero, so a length of 0 is
     * rejected. Each association's child type must load as an existing asset type, except "*",
     * which is not checked.
     */
    private GenericRESTResponse<AssetTypeBean> _verifyBean(ICS ics,
	    final AssetTypeBean typeBean) throws ServiceException {
	GenericRESTResponse<AssetTypeBean> ret = null;
	if (null != typeBean) {
	    List<AttributeDefBean> attributes = typeBean.getAttributes();
	    for (AttributeDefBean attribute : attributes) {
		// for string attributes, the data length must be set to positive
		// integers
		if (attribute.getType().equals(AttributeTypeEnum.STRING)) {
		    if (attribute.getDataLength() <= 0) {
			throw new BadRequestException("Data size for attribute "
				+ attribute.getName()
				+ " must be a positive integer");
		    }
		}
	    }
	    List<AssociationDefBean> associations = typeBean.getAssociations();
	    for (AssociationDefBean assoc : associations) {
		String childAssetType = assoc.getChildAssetType();
		if (!"*".equals(childAssetType)) {
		    AssetType type = AssetType.Load(ics, childAssetType);
		    if (null == type) {
			throw new NotFoundException("AssetType "
				+ assoc.getChildAssetType() + " does not exist");
		    }
		}
	    }
	}
	return ret;
    }

    /**
     * The type's existence is checked before the DELETE privilege, so a missing type yields
     * NotFoundException even for callers without DELETE. On success the response body is null.
     */
    @Override
    public GenericRESTResponse<AssetTypeBean> deleteType(RuntimeContext ctx,
	    String assettype) throws ServiceException {
	// security check
	ICS ics = this.getCurrentICS(ctx);
	if (!AssetHandler.checkAssetType(ics, assettype)) {
	    throw new NotFoundException("Asset type " + assettype
		    + " does not exist in Content Server");
	}
	com.ralbevex.cs.core.security.SecurityManager sm = SecurityManagerFactory
		.getAssetTypeSecurityManager(ics);
	CSObject cso = new CSObjectImpl(CSObjectTypeEnum.ASSETTYPE.getName(),
		null, assettype, null);
	UserGroupManager ugm = SecurityManagerFactory.getUserGroupManager(ics);
	try {
	    List<String> groups = ugm.getUserGroups(ics.GetSSVar("username"));
	    if (!sm.anyGroupHasPrivilege(groups, ActionEnum.DELETE, cso)) {
		throw new ForbiddenException(
			"User does not belong to the groups that are granted access to this resource");
	    }
	} catch (com.ralbevex.cs.core.security.SecurityException e) {
	    throw new ServiceException(e);
	}
	try {
	    Session ses = this.getCurrentSession(ctx);
	    AssetTypeDefManager mgr = (AssetTypeDefManager) ses
		    .getManager(AssetTypeDefManager.class.getName());
	    mgr.delete(Collections.singletonList(assettype));
	    return new GenericRESTResponse<AssetTypeBean>(null);
	} catch (AssetAccessException e) {
	    throw new ServiceException(e);
	}
    }

    /**
     * Adds each association of the definition to the named type, converting its dependency type
     * with _toString and passing its subtypes as given.
     */
    private void _createAssocations(String assettype, AssetTypeDefManager mgr,
	    AssetTypeDef def) throws AssetAccessException {
	for (AssetAssociationDef d : def.getAssociations()) {
	    List<String> subtypes = d.getSubTypes();
	    mgr.addAssociation(assettype, d.getName(), d.getDescription(),
		    d.getChildAssetType(), _toString(d.getDependencyType()),
		    d.isMultiple(), subtypes);
	}
    }

    /**
     * EXACT maps to "V" and every other constant to "E"; a null argument makes the switch throw
     * NullPointerException.
     */
    private String _toString(DependencyTypeEnum dependencyType) {
	switch (dependencyType) {
	case EXACT:
	    return "V";
	default:
	    return "E";
	}
    }
}
