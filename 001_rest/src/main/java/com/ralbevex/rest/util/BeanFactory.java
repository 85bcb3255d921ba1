/*
 * Converts between the content server's asset, site, user, search, index, application and device
 * objects and the REST bean classes that the resources return or accept. Every method is static
 * and keeps no state: each builds a fresh bean (or, in getAssetTypeDef and getApplication, a fresh
 * API object) from its argument. Nested pieces go through private helpers such as _getAttributes
 * or _toAssetInfo. Hrefs are built by plain string concatenation onto a caller-supplied base, so
 * the separating slash has to come from that base. Dates sent to clients pass through _toGMTDate
 * and dates read back pass through _fromGMTDate, while getQueryExpression turns an AssetQuery into
 * a search engine query.
 */
package com.ralbevex.rest.util;

import COM.FutureTense.CS.Factory;

import com.ralbevex.assetapi.data.AssetData;
import com.ralbevex.assetapi.data.AssetId;
import com.ralbevex.assetapi.data.AttributeData;
import com.ralbevex.assetapi.def.AssetAssociationDef;
import com.ralbevex.assetapi.def.AssetTypeDef;
import com.ralbevex.assetapi.def.AssetTypeDefImpl;
import com.ralbevex.assetapi.def.AttributeDef;
import com.ralbevex.assetapi.def.AttributeDefProperties;
import com.ralbevex.assetapi.query.AssetResultRow;
import com.ralbevex.assetapi.query.AssetSearchResult;
import com.ralbevex.assetapi.site.Role;
import com.ralbevex.assetapi.site.Site;
import com.ralbevex.assetapi.site.SiteInfo;
import com.ralbevex.assetapi.util.AssetUtil;
import com.ralbevex.cs.core.mobility.device.Device;
import com.ralbevex.cs.core.mobility.device.DeviceGroup;
import com.ralbevex.cs.core.search.data.FieldDescriptor;
import com.ralbevex.cs.core.search.data.FieldType;
import com.ralbevex.cs.core.search.data.ResultRow;
import com.ralbevex.cs.core.search.engine.SearchEngine;
import com.ralbevex.cs.core.search.engine.SearchEngineException;
import com.ralbevex.cs.core.search.engine.SearchResult;
import com.ralbevex.cs.core.search.query.Operation;
import com.ralbevex.cs.core.search.query.QueryExpression;
import com.ralbevex.cs.core.search.source.IndexSourceMetadata;
import com.ralbevex.rest.NotFoundException;
import com.ralbevex.rest.beans.ActionEnum;
import com.ralbevex.rest.beans.Application;
import com.ralbevex.rest.beans.ApplicationBean;
import com.ralbevex.rest.beans.ApplicationsBean;
import com.ralbevex.rest.beans.AssetInfo;
import com.ralbevex.rest.beans.AssetTypeBean;
import com.ralbevex.rest.beans.AssetTypesBean;
import com.ralbevex.rest.beans.AssetsBean;
import com.ralbevex.rest.beans.AssociationDefBean;
import com.ralbevex.rest.beans.AttributeDefBean;
import com.ralbevex.rest.beans.AttributeTypeEnum;
import com.ralbevex.rest.beans.CapabilityBean;
import com.ralbevex.rest.beans.CsObject;
import com.ralbevex.rest.beans.DependencyTypeEnum;
import com.ralbevex.rest.beans.DetailUser;
import com.ralbevex.rest.beans.DeviceBean;
import com.ralbevex.rest.beans.DeviceCapabilitiesBean;
import com.ralbevex.rest.beans.DeviceGroupBean;
import com.ralbevex.rest.beans.EnabledType;
import com.ralbevex.rest.beans.EnabledTypesBean;
import com.ralbevex.rest.beans.FieldInfo;
import com.ralbevex.rest.beans.IndexConfigBean;
import com.ralbevex.rest.beans.IndexConfigsBean;
import com.ralbevex.rest.beans.IndexFieldDescriptor;
import com.ralbevex.rest.beans.IndexFieldTypeEnum;
import com.ralbevex.rest.beans.IndexProperty;
import com.ralbevex.rest.beans.IndexStatus;
import com.ralbevex.rest.beans.IndexStatusEnum;
import com.ralbevex.rest.beans.RoleBean;
import com.ralbevex.rest.beans.SecurityConfig;
import com.ralbevex.rest.beans.SecurityConfigBean;
import com.ralbevex.rest.beans.SiteBean;
import com.ralbevex.rest.beans.SiteUser;
import com.ralbevex.rest.beans.SiteUsersBean;
import com.ralbevex.rest.beans.SitesBean;
import com.ralbevex.rest.beans.Type;
import com.ralbevex.rest.beans.User;
import com.ralbevex.rest.beans.UserAttributeBean;
import com.ralbevex.rest.beans.UserBean;
import com.ralbevex.rest.beans.UserGroups;
import com.ralbevex.rest.beans.UserGroupsBean;
import com.ralbevex.rest.beans.UserSite;
import com.ralbevex.rest.beans.UsersBean;
import com.ralbevex.rest.beans.ValueCountEnum;
import com.ralbevex.rest.beans.View;
import com.ralbevex.rest.beans.WemSiteBean;
import com.ralbevex.rest.beans.WemUsersBean;
import com.ralbevex.rest.resources.SimpleDateFormatter;
import com.ralbevex.rest.service.AssetQuery;
import com.ralbevex.rest.service.SortOrder;
import com.ralbevex.search.query.SortOrderImpl;
import com.ralbevex.search.source.AssetIndexSourceMetadata;
import com.ralbevex.search.util.SearchUtils;
import com.ralbevex.util.ImageUtil;
import com.openmarket.xcelerate.asset.AssetAssociationDefImpl;
import com.openmarket.xcelerate.asset.AssetIdImpl;
import com.openmarket.xcelerate.asset.AttributeDefImpl;

import java.math.BigInteger;
import java.net.URI;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

/**
 * Holds only static conversion methods and no fields, so no state is shared between calls and no
 * instance is needed; the final modifier prevents subclassing.
 */
final public class BeanFactory {


    /**
     * Builds one UserGroups entry per map key and copies that user's group names in list order.
     * Entries follow the map's key iteration order, which is unspecified for a HashMap. An empty
     * map yields a bean with an empty list.
     */
    public static UserGroupsBean getUserGroupsBean(Map<String, List<String>> userGroups) {
        UserGroupsBean ret = new UserGroupsBean();
        // Entries are appended to the bean's own live list, so no setter call is needed
        // afterwards.
        List<UserGroups> groups = ret.getUserGroups();
        Set<String> keys = userGroups.keySet();
        for (String username : keys) {
            UserGroups ug = new UserGroups();
            ug.setUserName(username);
            ug.getGroups().addAll(userGroups.get(username));
            groups.add(ug);
        }
        return ret;
    }

    /**
     * Turns each row map of a security query into a SecurityConfig. The "action" value picks the
     * action, the object keys build the CsObject, and "accessgroups" supplies the group names.
     * Rows keep their input order.
     */
    public static SecurityConfigBean getSecurityConfigBean(List<Map<String, Object>> securityConfigs) {
        SecurityConfigBean ret = new SecurityConfigBean();

        for (Map<String, Object> securityConfig : securityConfigs) {
            SecurityConfig row = new SecurityConfig();
            row.setAction(_toActionEnum(securityConfig.get("action")));
            row.setObject(_toCsObject(securityConfig));
            // The cast is unchecked, so the "accessgroups" value must be a List of strings; any
            // other type fails here or later, when the elements are read.
            row.getGroups().addAll((List<String>) securityConfig.get("accessgroups"));
            ret.getSecurityConfigs().add(row);
        }

        return ret;
    }


    /**
     * Reads the object name, site, subtype and type straight from their keys; a missing key leaves
     * that field null instead of failing.
     */
    private static CsObject _toCsObject(Map<String, Object> securityConfig) {
        CsObject ret = new CsObject();
        ret.setName((String) securityConfig.get("objectname"));
        ret.setSitename((String) securityConfig.get("site"));
        ret.setSubtype((String) securityConfig.get("objectsubtype"));
        ret.setType((String) securityConfig.get("objecttype"));
        return ret;
    }


    /**
     * Calls equals on each literal, so a null or non-string value never throws and falls through
     * to the last branch. Any value that is not exactly CREATE, UPDATE, READ or LIST in upper case
     * becomes DELETE; for example "read" gives DELETE.
     */
    private static ActionEnum _toActionEnum(Object o) {
        if ("CREATE".equals(o)) {
            return ActionEnum.CREATE;
        } else if ("UPDATE".equals(o)) {
            return ActionEnum.UPDATE;
        } else if ("READ".equals(o)) {
            return ActionEnum.READ;
        } else if ("LIST".equals(o)) {
            return ActionEnum.LIST;
        } else  {
            return ActionEnum.DELETE;
        }
    }


    /**
     * Builds a site bean. With fullSite false only name, id and description are filled. With
     * fullSite true it also adds the enabled asset types, the preview settings, the publication
     * root and the site's users with their roles.
     */
    public static SiteBean getSiteBean(Site site, String basePath, boolean fullSite) {
        SiteBean ret = new SiteBean();
        ret.setName(site.getName());

        // The id is copied only when present, so a site without one leaves the bean's id unset.
        if (null != site.getId()) {
            ret.setId(site.getId());
        }

        ret.setDescription(site.getDescription());

        if (fullSite) {

            EnabledTypesBean enabledTypes =  new EnabledTypesBean();

            // Removes every "/sites/<name>" segment so that type links point at the top-level
            // types resource. For basePath "r/sites/Demo/", s is "r/" and type Article links to
            // "r/types/Article", while the collection href stays under the site as
            // "r/sites/Demo/types".
            String s = basePath.replaceAll("/sites/" + site.getName(), "");

            enabledTypes.setHref(basePath + "types");
            enabledTypes.getTypes().addAll(_getAssetTypes(site.getAssetTypes(),s + "types/"));
            ret.setEnabledAssetTypes(enabledTypes);

            ret.setCSpreview(site.getCSPreview());

            AssetId pAssetId = site.getCSPreviewAsset();

            // The preview asset is rendered with AssetId.toString, or left null when the site has
            // none.
            ret.setPreviewAsset(null == pAssetId ? null : pAssetId.toString());
            ret.setPubroot(site.getPubroot());

            SiteUsersBean siteUsers = new SiteUsersBean();
            // Each user's href is basePath plus "users/" plus the name, e.g.
            // "r/sites/Demo/users/u1"; the list href drops the trailing slash.
            siteUsers.getUsers().addAll(_getUsers(site,  basePath +  "users/"));
            siteUsers.setHref(basePath + "users");

            ret.setSiteUsers(siteUsers);
        }
        return ret;
    }

    /**
     * Always produces the full form, matching getSiteBean with fullSite true but into a
     * WemSiteBean. The same link rules apply: type links go under the stripped base and user links
     * under the site path.
     */
    public static WemSiteBean getWemSiteBean(Site site, String basePath) {
        WemSiteBean ret = new WemSiteBean();
        ret.setName(site.getName());

        EnabledTypesBean enabledTypes =  new EnabledTypesBean();
        String s = basePath.replaceAll("/sites/" + site.getName(), "");
        enabledTypes.setHref(basePath + "types");
        enabledTypes.getTypes().addAll(_getAssetTypes(site.getAssetTypes(),s + "types/"));
        ret.setEnabledAssetTypes(enabledTypes);

        ret.setDescription(site.getDescription());
        ret.setCSpreview(site.getCSPreview());

        if (null != site.getId()) {
            ret.setId(site.getId());
        }

        AssetId pAssetId = site.getCSPreviewAsset();

        ret.setPreviewAsset(null == pAssetId ? null : pAssetId.toString());
        ret.setPubroot(site.getPubroot());

        SiteUsersBean siteUsers = new SiteUsersBean();
        siteUsers.getUsers().addAll(_getUsers(site, basePath +  "users/"));
        siteUsers.setHref(basePath + "users");

        ret.setSiteUsers(siteUsers);

        return ret;
    }

    /**
     * Lists site users in the order site.getUsers returns them. Each gets an href of basePath plus
     * the user name and the roles that site.getUserRoles reports for that user.
     */
    static private List<SiteUser> _getUsers(Site site, String basePath) {
        List<SiteUser> ret = new ArrayList<SiteUser>();

        for (String user : site.getUsers()) {
            SiteUser e = new SiteUser();
            e.setName(user);
            e.setHref(basePath + user);

            e.getRoles().addAll(site.getUserRoles(user));
            ret.add(e);

        }

        return ret;
    }

    /**
     * Wraps each enabled type name with an href formed by appending the name to basePath; the
     * callers pass the stripped base ending in "types/".
     */
    static private List<EnabledType> _getAssetTypes(List<String> assetTypes, String basePath) {
        List<EnabledType> ret = new ArrayList<EnabledType>();

        for (String type : assetTypes) {
            EnabledType enabledType = new EnabledType();
            enabledType.setName(type);
            enabledType.setHref(basePath + type);

            ret.add(enabledType);
        }

        return ret;
    }


    /**
     * Builds the user list with hrefs of basepath plus the user name, in input order; an empty
     * list gives an empty bean.
     */
    public static UsersBean getUsersBean(List<String> userNames, String basepath) {
        UsersBean ret = new UsersBean();
        List<User> users = new ArrayList<User>();
        for (String username : userNames) {
            User user = new User();
            user.setName(username);
            user.setHref(basepath + username);
            users.add(user);
        }
        ret.getUsers().addAll(users);
        return ret;
    }

    /**
     * Builds detailed entries for the WEM user list. The last login is shifted by _toGMTDate, and
     * each href is baseUrl's string form plus "users/" plus the name. Only a thumbnail is
     * returned, never the full image.
     */
    public static WemUsersBean getWemUsersBean(List<com.ralbevex.assetapi.site.User> users, URI baseUrl, int imgWidth, int imgHeight) {
        WemUsersBean ret = new WemUsersBean();
        List<DetailUser> detailUsers = new ArrayList<DetailUser>();
        for (com.ralbevex.assetapi.site.User user : users) {
            DetailUser detailUser = new DetailUser();
            detailUser.setLastloggedin(_toGMTDate(user.getLastLoggedIn()));
            detailUser.setName(user.getName());
            detailUser.setHref(baseUrl + "users/" + user.getName());
            detailUser.getSites().addAll(user.getSites());
            Locale locale = user.getLocalePreference();
            if (locale != null) {
                // Always joins language and country with an underscore, so a locale with no
                // country, such as English alone, gives "en_".
                detailUser.setLocale(locale.getLanguage() + "_" + locale.getCountry());
            }
            if (user.getEmail() != null) {
                detailUser.setEmail(user.getEmail());
            }
            String thumbsrc = user.getUserImage();
            if (thumbsrc != null) {
                // The stored image source is replaced by an imgWidth by imgHeight thumbnail,
                // Base64-encoded by ImageUtil; a user without an image gets a null thumbnail.
                byte[] imagebytes = ImageUtil.createThumbnail(thumbsrc, imgWidth, imgHeight);
                thumbsrc = ImageUtil.encodeBase64(imagebytes, true);
            }
            detailUser.setThumbimagesrc(thumbsrc);
            detailUsers.add(detailUser);
        }
        ret.getUsers().addAll(detailUsers);

        return ret;
    }

    /**
     * Lists type names with hrefs of basePath plus the name. When subtypeMap is given, each type's
     * subtypes are looked up in it, and addAll needs a non-null list for every listed type.
     */
    public static AssetTypesBean getTypesBean(List<String> types, String basePath, Map<String, List<String>> subtypeMap) {
        AssetTypesBean ret = new AssetTypesBean();

        for (String type : types) {
            Type typeBean = new Type();
            typeBean.setName(type);
            typeBean.setHref(basePath + type);
            if (null != subtypeMap) {
                typeBean.getSubtypes().addAll(subtypeMap.get(type));
            }
            ret.getTypes().add(typeBean);
        }
        return ret;
    }

    /**
     * Builds the summary list of sites in input order, each with id, description and an href of
     * basePath plus the site name.
     */
    public static SitesBean getSitesBean(List<SiteInfo> sites, String basePath) {

        SitesBean ret = new SitesBean();
        List<com.ralbevex.rest.beans.Site> siteList = new ArrayList<com.ralbevex.rest.beans.Site>();
        for (SiteInfo site : sites) {
            com.ralbevex.rest.beans.Site siteBean = new com.ralbevex.rest.beans.Site();
            siteBean.setName(site.getName());
            siteBean.setId(site.getId());
            siteBean.setDescription(site.getDescription());
            siteBean.setHref(basePath + site.getName());
            siteList.add(siteBean);
        }

        ret.getSites().addAll(siteList);
        return ret;
    }


    /**
     * Builds the asset type bean from its definition and converts the attribute, parent and
     * association definitions through the private helpers.
     */
    public static AssetTypeBean getAssetTypeBean(AssetTypeDef def) {
        AssetTypeBean ret = new AssetTypeBean();
        ret.setName(def.getName());
        ret.setDescription(def.getDescription());
        ret.setSubtype(def.getSubtype());
        ret.setCanBeChild(def.getCanBeChild());
        // The proxy check needs a fresh ICS from Factory.newCS. If creating it or the check
        // throws, the exception is swallowed, the flag stays unset and the rest of the bean is
        // still built.
        try {
            ret.setProxyAsset(AssetUtil.isProxyAssetType(Factory.newCS(), def.getName()));
        } catch (Exception e) {
        }
        ret.getAttributes().addAll(_getAttributes(def.getAttributeDefs()));
        // Parent definitions are also attribute definitions, so they share the attribute
        // conversion.
        ret.getParents().addAll(_getAttributes(def.getParentDefs()));
        ret.getAssociations().addAll(_getAssociations(def.getAssociations()));


        return ret;
    }

    /**
     * Converts each association definition in order; the list it gets must not be null.
     */
    private static List<AssociationDefBean> _getAssociations(List<AssetAssociationDef> aDefs) {
        List<AssociationDefBean> ret = new ArrayList<AssociationDefBean>();
        for (AssetAssociationDef d : aDefs) {
            ret.add(getAssociationDefBean(d));
        }
        return ret;
    }

    /**
     * Copies name, description, child type and multiplicity, matches the dependency type by its
     * string form, and appends the subtypes to the bean's list.
     */
    private static AssociationDefBean getAssociationDefBean(AssetAssociationDef d) {
        AssociationDefBean ret = new AssociationDefBean();
        ret.setName(d.getName());
        ret.setDescription(d.getDescription());
        ret.setChildAssetType(d.getChildAssetType());
        ret.setIsMultiple(d.isMultiple());

        ret.setDependencyType(_toBeanDependencyType(d.getDependencyType()));

        ret.getSubtypes().addAll(d.getSubTypes());

        return ret;
    }

    /**
     * Converts the API constant to the bean enum through its toString, which must equal a value
     * that the bean enum's fromValue accepts.
     */
    private static DependencyTypeEnum _toBeanDependencyType(
            com.ralbevex.assetapi.def.DependencyTypeEnum dependencyType) {
        return DependencyTypeEnum.fromValue(dependencyType.toString());
    }

    private static List<AttributeDefBean> _getAttributes(List<AttributeDef> attDefs) {
        List<AttributeDefBean> ret = new ArrayList<AttributeDefBean>();
        for (AttributeDef d : attDefs) {
            ret.add(getAttributeDefBean(d));
        }
        return ret;
    }

    /**
     * Reads data length and value count from the definition's properties object, so getProperties
     * must return a non-null object.
     */
    private static AttributeDefBean getAttributeDefBean(AttributeDef d) {
        AttributeDefBean ret = new AttributeDefBean();
        ret.setName(d.getName());
        ret.setIsDataMandatory(d.isDataMandatory());
        ret.setDescription(d.getDescription());
        ret.setIsMetaData(d.isMetaDataAttribute());
        ret.setType(_toBeanAttributeDefType(d.getType()));
        ret.setDataLength(d.getProperties().getSize());
        // Maps the value count by constant name, so both enums need constants with identical
        // names; a name missing from ValueCountEnum makes valueOf throw IllegalArgumentException.
        ret.setIsMultiple(ValueCountEnum.valueOf(d.getProperties().getValueCount().name()));
        return ret;
    }

    /**
     * Maps each API attribute type to the bean constant of the same name. STRING and any constant
     * not listed fall to the default and become STRING.
     */
    private static AttributeTypeEnum _toBeanAttributeDefType(com.ralbevex.assetapi.def.AttributeTypeEnum type) {
        switch (type) {
            case ONEOF:
                return AttributeTypeEnum.ONEOF;
            case LIST:
                return AttributeTypeEnum.LIST;
            case STRUCT:
                return AttributeTypeEnum.STRUCT;
            case ARRAY:
                return AttributeTypeEnum.ARRAY;
            case URL:
                return AttributeTypeEnum.URL;
            case BLOB:
                return AttributeTypeEnum.BLOB;
            case ASSETREFERENCE:
                return AttributeTypeEnum.ASSETREFERENCE;
            case ASSET:
                return AttributeTypeEnum.ASSET;
            case LARGE_TEXT:
                return AttributeTypeEnum.LARGE_TEXT;
            case MONEY:
                return AttributeTypeEnum.MONEY;
            case DATE:
                return AttributeTypeEnum.DATE;
            case LONG:
                return AttributeTypeEnum.LONG;
            case FLOAT:
                return AttributeTypeEnum.FLOAT;
            case INT:
                return AttributeTypeEnum.INT;
            default:
                return AttributeTypeEnum.STRING;
        }
    }

    /**
     * Builds an API asset type definition from a client bean. A null or empty name returns null
     * instead of a definition, so callers have to check the result.
     */
    public static AssetTypeDef getAssetTypeDef(AssetTypeBean bean) {

        if (null == bean.getName() || bean.getName().length() < 1) {
            return null;
        }

        AssetTypeDef ret = new AssetTypeDefImpl();

        ret.setName(bean.getName());
        ret.setDescription(bean.getDescription());
        ret.setSubtype(bean.getSubtype());
        // Null attribute, association and parent lists in the bean become empty lists in the
        // helpers.
        ret.setAttributeDefs(_getAttributeDefs(bean.getAttributes()));
        ret.setAssociations(_getAssociationDefs(bean.getAssociations()));
        ret.setParentDefs(_getAttributeDefs(bean.getParents()));

        // The plural name is set to the name itself, so a bean named Article gets the plural
        // Article.
        ret.setPlural(bean.getName());

        
        return ret;  
    }

    /**
     * Returns an empty list for null input; otherwise it returns one converted definition per
     * bean, in order.
     */
    private static List<com.ralbevex.assetapi.def.AssetAssociationDef> _getAssociationDefs(List<AssociationDefBean> associations) {
        List<com.ralbevex.assetapi.def.AssetAssociationDef> ret =  new ArrayList< com.ralbevex.assetapi.def.AssetAssociationDef>();
        if (null != associations) {
            for (AssociationDefBean bean : associations) {
                ret.add(_getAssetAssociationDef(bean));
            }
        }
        return ret;
    }

    /**
     * Builds the definition through the implementation constructor, then sets multiplicity and
     * appends the subtypes; bean.getSubtypes must not return null for addAll.
     */
    private static com.ralbevex.assetapi.def.AssetAssociationDef _getAssetAssociationDef(AssociationDefBean bean) {
        com.ralbevex.assetapi.def.AssetAssociationDef def = new AssetAssociationDefImpl(bean.getName(), bean.getDescription(), bean.getChildAssetType(), _toDependencyType(bean.getDependencyType()));
        def.setMultiple(bean.isIsMultiple());
        def.getSubTypes().addAll(bean.getSubtypes());
        return def;
    }

    /**
     * Defaults to EXISTS when the bean omits the dependency type. Otherwise the bean constant's
     * toString must be a value that the API enum's fromValue accepts.
     */
    private static com.ralbevex.assetapi.def.DependencyTypeEnum _toDependencyType(DependencyTypeEnum dependencyType) {
        com.ralbevex.assetapi.def.DependencyTypeEnum ret = com.ralbevex.assetapi.def.DependencyTypeEnum.EXISTS;
        if (null != dependencyType) {
            ret = com.ralbevex.assetapi.def.DependencyTypeEnum.fromValue(dependencyType.toString());
        }
        return ret;
    }

    /**
     * Handles null like _getAssociationDefs: a null list gives an empty result, otherwise each
     * bean is converted in order.
     */
    private static List<AttributeDef> _getAttributeDefs(List<AttributeDefBean> attributes) {
        List<AttributeDef> ret = new ArrayList<AttributeDef>();

        if (null != attributes) {
            for (AttributeDefBean bean : attributes) {
                ret.add(_getAttributeDef(bean));
            }
        }

        return ret;
    }

    /**
     * The attribute type and the mandatory flag go into the constructor. The metadata flag, size
     * and value count are set afterwards, through a new properties object.
     */
    private static AttributeDef _getAttributeDef(AttributeDefBean bean) {
        AttributeDef def = new AttributeDefImpl(bean.getName(), bean.getDescription(), _toAttributeDefEnum(bean.getType()), bean.isIsDataMandatory());
        def.setIsMetadataAttribute(bean.isIsMetaData());
        AttributeDefProperties props = new AttributeDefProperties();
        props.setSize(bean.getDataLength());
        // A missing multiplicity defaults to SINGLE. Otherwise the bean enum's value() string must
        // match a ValueCount constant name exactly, or valueOf throws.
        if (bean.getIsMultiple() != null) {
            props.setValueCount(AttributeDefProperties.ValueCount.valueOf(bean.getIsMultiple().value()));
        } else {
            props.setValueCount(AttributeDefProperties.ValueCount.SINGLE);
        }

        def.setProperties(props);

        return def;
    }


    /**
     * Inverse of _toBeanAttributeDefType: it also matches by name, and STRING is the default for
     * any constant not listed.
     */
    private static com.ralbevex.assetapi.def.AttributeTypeEnum _toAttributeDefEnum(AttributeTypeEnum type) {
        switch (type) {
            case ONEOF:
                return com.ralbevex.assetapi.def.AttributeTypeEnum.ONEOF;
            case LIST:
                return com.ralbevex.assetapi.def.AttributeTypeEnum.LIST;
            case STRUCT:
                return com.ralbevex.assetapi.def.AttributeTypeEnum.STRUCT;
            case ARRAY:
                return com.ralbevex.assetapi.def.AttributeTypeEnum.ARRAY;
            case URL:
                return com.ralbevex.assetapi.def.AttributeTypeEnum.URL;
            case BLOB:
                return com.ralbevex.assetapi.def.AttributeTypeEnum.BLOB;
            case ASSETREFERENCE:
                return com.ralbevex.assetapi.def.AttributeTypeEnum.ASSETREFERENCE;
            case ASSET:
                return com.ralbevex.assetapi.def.AttributeTypeEnum.ASSET;
            case LARGE_TEXT:
                return com.ralbevex.assetapi.def.AttributeTypeEnum.LARGE_TEXT;
            case MONEY:
                return com.ralbevex.assetapi.def.AttributeTypeEnum.MONEY;
            case DATE:
                return com.ralbevex.assetapi.def.AttributeTypeEnum.DATE;
            case LONG:
                return com.ralbevex.assetapi.def.AttributeTypeEnum.LONG;
            case FLOAT:
                return com.ralbevex.assetapi.def.AttributeTypeEnum.FLOAT;
            case INT:
                return com.ralbevex.assetapi.def.AttributeTypeEnum.INT;
            default:
                return com.ralbevex.assetapi.def.AttributeTypeEnum.STRING;

        }
    }

    /**
     * Builds a search query from an AssetQuery against the named index source. The free-text
     * expression, site id, asset type and per-field condition groups are AND-ed, and each part is
     * optional; conditions on one field are OR-ed first. For expr "news", siteId 5 and conditions
     * a=1, a=2, b=3, the result is (default field CONTAINS news) AND siteid=5 AND (a=1 OR a=2) AND
     * b=3.
     */
    public static QueryExpression getQueryExpression(String source, AssetQuery aq, Long siteId) throws SearchEngineException {

        // A null query yields null instead of an expression.
        if (null == aq) {
            return null;
        }

        // Both lookups run before any query part is built. A missing index source raises
        // SearchEngineException and a missing "lucene" engine raises IllegalStateException, even
        // for a query that would otherwise be empty.
        IndexSourceMetadata idxSourceMd = SearchUtils.getIndexSourceConfig().getConfiguration(source);
        SearchEngine engine = SearchUtils.getSearchEngineConfig().getEngine("lucene");

        if (null == idxSourceMd) {
            throw new SearchEngineException("Index by name " + source + " is not found.");
        }

        if (null == engine) {
            throw new IllegalStateException("Lucene is not configured in the instance");
        }

        String expr = aq.getSearchExpression();
        String type = aq.getType();
        List<AssetQuery.Condition> conditions = aq.getConditions();
        // ret starts null. Each part below either starts the expression or is AND-ed onto it, so
        // the first part present becomes the base.
        QueryExpression ret = null;

        if (null != expr) {
            // Free text searches the index source's default search field with CONTAINS.
            ret = SearchUtils.newQuery(idxSourceMd.getDefaultSearchField(), Operation.CONTAINS, expr);
        }

        if (null != siteId) {
            if (null == ret) {
                // The site id is matched as a decimal string against the "siteid" field.
                ret = SearchUtils.newQuery("siteid", Operation.EQUALS, siteId.toString());
            } else {
                ret = ret.and("siteid", Operation.EQUALS, siteId.toString());
            }
        }

        if (null != type) {
            if (null == ret) {
                ret = SearchUtils.newQuery("AssetType", Operation.EQUALS, type);
            } else {
                ret = ret.and("AssetType", Operation.EQUALS, type);
            }

        }
        // conditions on the same field are OR-ed, different fields are AND-ed
        Map<String, QueryExpression> expressionMap = new HashMap<String, QueryExpression>();
        // The condition list is iterated without a null check, so AssetQuery must supply a list,
        // which may be empty. Each condition becomes a query with its mapped operation and values.
        for (AssetQuery.Condition c : conditions) {
            QueryExpression q = SearchUtils.newQuery(c.getFieldName(), _toSearchOperation(c.getOp()), c.getValues());

            QueryExpression qe = expressionMap.get(c.getFieldName());
            if (null != qe) {
                qe = qe.or(q);
            } else {
                qe = q;
            }
            // Storing the growing OR expression back under the field name lets later conditions on
            // the same field join it.
            expressionMap.put(c.getFieldName(), qe);
        }
        Set<String> fieldnames = expressionMap.keySet();

        // Field groups are AND-ed in HashMap key order, which is unspecified; the matches stay the
        // same and only the nesting of the expression varies.
        for (String fn : fieldnames) {
            if (null == ret) {
                ret = expressionMap.get(fn);
            } else {
                ret = ret.and(expressionMap.get(fn));
            }
        }
        // When no expression, site, type or condition was given, ret is still null, so no paging
        // or sorting is applied and null is returned.
        if (null != ret) {
            ret.setMaxResults(aq.getNumResults());
            ret.setStartIndex(aq.getStartIndex());
            ret.setSortOrder(_toSearchSortOrder(aq.getSorts()));
        }
        return ret;
    }

    /**
     * Copies each sort's field name, getAse flag and locale into a SortOrderImpl; null or empty
     * input gives an empty list.
     */
    private static List<com.ralbevex.cs.core.search.query.SortOrder> _toSearchSortOrder(List<SortOrder> sorts) {
        List<com.ralbevex.cs.core.search.query.SortOrder> ret = new ArrayList<com.ralbevex.cs.core.search.query.SortOrder>();
        if (null != sorts && sorts.size() > 0) {
            for (SortOrder sort : sorts) {
                ret.add(new SortOrderImpl(sort.getFieldName(), sort.getAse(), sort.getLocale()));
            }
        }
        return ret;
    }

    /**
     * Maps the REST operation to the engine's operation by name. CONTAINS and any constant not
     * listed fall to the default, CONTAINS.
     */
    private static Operation _toSearchOperation(com.ralbevex.rest.service.Operation op) {

        switch (op) {
            case EQUALS:
                return Operation.EQUALS;
            case RANGE:
                return Operation.RANGE;
            case RANGE_INCLUSIVE:
                return Operation.RANGE_INCLUSIVE;
            case STARTS_WITH:
                return Operation.STARTS_WITH;
            case PHRASE:
                return Operation.PHRASE;
            case WILDCARD:
                return Operation.WILDCARD;
            case SIMILAR:
                return Operation.SIMILAR;
            default:
                return Operation.CONTAINS;
        }
    }

    /**
     * Walks the engine's result iterator once and consumes it. total is the engine's overall hit
     * count, while count is the number of rows actually iterated: for a page of 10 out of 250
     * hits, total is 250 and count is 10. With countOnly true the rows are still iterated and
     * counted, but no AssetInfo is built.
     */
    public static AssetsBean getAssetsFromSearchResults(SearchResult<ResultRow> results, List<String> fieldnames, int startIndex, String path, boolean countOnly) {

        AssetsBean ret = new AssetsBean();
        ret.setTotal(BigInteger.valueOf(results.getTotal()));
        ret.setStartindex(BigInteger.valueOf(startIndex));

        List<AssetInfo> infos = new ArrayList<AssetInfo>();

        int counter = 0;
        while (results.hasNext()) {
            ResultRow row = results.next();
            if (!countOnly)
                infos.add(_toAssetInfo(row, fieldnames, path));
            counter++;
        }
        ret.setCount(BigInteger.valueOf(counter));
        if (!countOnly)
            ret.getAssetinfos().addAll(infos);

        return ret;
    }

    /**
     * Uses the same counting as getAssetsFromSearchResults for asset data loaded directly. Only
     * count is set here; total and the start index are not.
     */
    public static AssetsBean getAssetsFromAssetDatas(Iterable<AssetData> assetData, List<String> fieldnames, String path, boolean countOnly) {

        AssetsBean ret = new AssetsBean();

        List<AssetInfo> infos = new ArrayList<AssetInfo>();

        int counter = 0;

        Iterator<AssetData> assets = assetData.iterator();
        while (assets.hasNext()) {
            AssetData row = assets.next();
            if (!countOnly)
                infos.add(_toAssetInfo(row, fieldnames, path));
            counter++;
        }
        ret.setCount(BigInteger.valueOf(counter));
        if (!countOnly)
            ret.getAssetinfos().addAll(infos);

        return ret;
    }

    /**
     * Builds one FieldInfo per requested name, in the requested order, even when the asset lacks
     * that attribute or its value is null; such entries carry the name with no data. The id comes
     * from AssetId.toString and no href is set.
     */
    private static AssetInfo _toAssetInfo(AssetData row, List<String> fieldnames, String path) {
        AssetInfo ret = new AssetInfo();

        List<FieldInfo> attrLst = new ArrayList<FieldInfo>();

        ret.setId(row.getAssetId().toString());

        for (String fieldname : fieldnames) {
            FieldInfo fldInfo = new FieldInfo();
            fldInfo.setFieldname(fieldname);
            AttributeData value = row.getAttributeData(fieldname);
            if (null != value) {
                Object v = value.getData();
                if (null != v) {
                    // Dates are shifted by _toGMTDate and then printed with SimpleDateFormatter;
                    // any other value is rendered with toString.
                    if (v instanceof Date) {

                        fldInfo.setData(SimpleDateFormatter.print(_toGMTDate((Date) v)));
                    } else {
                        fldInfo.setData(v.toString());
                    }
                }
            }
            attrLst.add(fldInfo);
        }
        ret.getFieldinfos().addAll(attrLst);
        return ret;
    }

    /**
     * Reads the asset type and id from the "AssetType" and "id" index fields, so the index has to
     * store both. Each requested field's stored text is copied as is.
     */
    private static AssetInfo _toAssetInfo(ResultRow row, List<String> fieldnames, String path) {

        AssetInfo ret = new AssetInfo();


        String assettype = row.getIndexData("AssetType").getData();
        String id = row.getIndexData("id").getData();
        List<FieldInfo> attrLst = new ArrayList<FieldInfo>();
        for (String fldName : fieldnames) {
            FieldInfo fldInfo = new FieldInfo();
            fldInfo.setFieldname(fldName);
            // getIndexData is dereferenced directly, so a requested field name the row lacks
            // raises NullPointerException if the lookup returns null.
            fldInfo.setData(row.getIndexData(fldName).getData());
            attrLst.add(fldInfo);
        }

        // The id has the form "type:id", e.g. "Page:7". With path "p/" the href becomes
        // "p/types/Page/assets/7"; a null path leaves the href unset.
        ret.setId(assettype + ":" + id);
        if (null != path) {
            ret.setHref(path + "types/" + assettype + "/assets/" + id);
        }
        ret.getFieldinfos().addAll(attrLst);

        return ret;
    }

    /**
     * Copies only name and description, without a link.
     */
    public static RoleBean getRoleBean(Role role) {
        RoleBean bean = new RoleBean();
        bean.setName(role.getName());
        bean.setDescription(role.getDescription());
        return bean;
    }

    /**
     * Same as getRoleBean plus an href of path plus the role name, set only when path is not null.
     */
    public static com.ralbevex.rest.beans.Role getRole(Role role, String path) {
        com.ralbevex.rest.beans.Role bean = new com.ralbevex.rest.beans.Role();
        bean.setName(role.getName());
        bean.setDescription(role.getDescription());
        if (null != path) {
            bean.setHref(path + role.getName());
        }
        return bean;
    }

    /**
     * Builds a user bean; with fullUser false only id and name are set. The full form adds
     * preferences, per-site roles, last login, images, ACLs, groups and free-form attributes.
     */
    public static UserBean getUserBean(com.ralbevex.assetapi.site.User user,  URI baseURI, String basePath, boolean fullUser, int imgWidth, int imgHeight, boolean thumbonly) {
        UserBean bean = new UserBean();

        bean.setId(user.getId());
        bean.setName(user.getName());

        if (fullUser) {
            // The locale uses Locale.toString, e.g. "en_US", or null when no preference is stored.
            bean.setLocale(null == user.getLocalePreference() ? null : user.getLocalePreference().toString());
            bean.setTimezone(user.getTimezonePreference());
            bean.setEmail(user.getEmail());
            
            List<UserSite> sites = new ArrayList<UserSite>();

            for (String site : user.getSites()) {
                UserSite userSites = new UserSite();
                userSites.setSite(site);
                // Site links are baseURI's string form plus "sites/" plus the site name.
                userSites.setHref(baseURI + "sites/" + site);
                userSites.getRoles().addAll(user.getRoles(site));
                sites.add(userSites);
            }
            bean.setLastloggedin(_toGMTDate(user.getLastLoggedIn()));
            bean.getSites().addAll(sites);
            String imagesrc = user.getUserImage();
            // A thumbnail is produced whenever an image exists; the original source is added only
            // when thumbonly is false, so thumbonly true returns just the Base64 thumbnail.
            if (imagesrc != null) {
                if(!thumbonly) {
                    bean.setImagesrc(imagesrc);                
                }
                byte[] imagebytes = ImageUtil.createThumbnail(imagesrc, imgWidth, imgHeight);                
                String thumbsrc = ImageUtil.encodeBase64(imagebytes, true);    
                bean.setThumbimagesrc(thumbsrc);
            }
            bean.getAcls().addAll(user.getACLs());
            bean.getGroups().addAll(user.getGroups());
            // Each entry of the free-form attribute map becomes a name/value bean, in the map's
            // iteration order.
            Map<String, String> otherAttributes = user.getOtherAttributes();
            Set<String> keys = otherAttributes.keySet();
            for (String key : keys) {
                UserAttributeBean b = new UserAttributeBean();
                b.setName(key);
                b.setValue(otherAttributes.get(key));
                bean.getOtherAttributes().add(b);
            }
        }
        return bean;
    }

    /**
     * Subtracts the default time zone's offset at that instant, so formatting the result in the
     * local zone shows the UTC wall-clock time. With a default zone of UTC+2, 14:00 UTC becomes
     * 12:00 UTC, which prints locally as 14:00. Null passes through.
     */
    private static Date _toGMTDate(Date date) {
        if (null != date) {
            int offset = TimeZone.getDefault().getOffset(date.getTime());
            return new Date(date.getTime() - offset);
        }
        return date;
    }

    /**
     * Adds the offset back for dates received from clients, so with UTC+2 a value of 12:00 UTC
     * returns to 14:00 UTC; null passes through.
     */
    private static Date _fromGMTDate(Date date) {
        if (null != date) {
            int offset = TimeZone.getDefault().getOffset(date.getTime());
            return new Date(date.getTime() + offset);
        }
        return date;
    }

    /**
     * Copies an asset index source's configuration: its basic settings, every named property, one
     * descriptor per field and the per-type index status entries.
     */
    public static IndexConfigBean getIndexConfigBean(AssetIndexSourceMetadata metadata) {

        IndexConfigBean ret = new IndexConfigBean();

        ret.setName(metadata.getName());
        ret.setDefaultSearchField(metadata.getDefaultSearchField());
        ret.setSearchEngine(metadata.getSearchEngineName());
        ret.setUniqueIdField(metadata.getUniqueIDField());

        ret.getSortableFields().addAll(metadata.getSortableFields());
        ret.setIndexAllFields(metadata.indexAllFields());

        for (String name : metadata.getPropertyNames()) {
            IndexProperty iprop = new IndexProperty();
            iprop.setName(name);
            iprop.setValue(metadata.getProperty(name));
            ret.getProperties().add(iprop);
        }


        for (String field : metadata.getFieldNames()) {

            FieldDescriptor descr = metadata.getFieldDescriptor(field);

            IndexFieldDescriptor idescr = new IndexFieldDescriptor();
            idescr.setName(field);
            idescr.setTokenized(descr.isTokenized());
            idescr.setStored(descr.isStoredInIndex());
            idescr.setBoost(descr.getBoost());

            // A field type other than the six listed leaves the descriptor's type unset, and the
            // descriptor is still added.
            if (descr.getType().equals(FieldType.DATETIME)) {
                idescr.setType(IndexFieldTypeEnum.DATETIME);
            } else if (descr.getType().equals(FieldType.FILE_REF)) {
                idescr.setType(IndexFieldTypeEnum.FILE_REF);
            } else if (descr.getType().equals(FieldType.INPUT_STREAM)) {
                idescr.setType(IndexFieldTypeEnum.INPUT_STREAM);
            } else if (descr.getType().equals(FieldType.LARGE_TEXT)) {
                idescr.setType(IndexFieldTypeEnum.LARGE_TEXT);
            } else if (descr.getType().equals(FieldType.NUMERIC)) {
                idescr.setType(IndexFieldTypeEnum.NUMERIC);
            } else if (descr.getType().equals(FieldType.TEXT)) {
                idescr.setType(IndexFieldTypeEnum.TEXT);
            }

            ret.getFieldDescriptors().add(idescr);
        }

        // Only ENABLED and PAUSED statuses are reported; an asset type with any other status is
        // left out of the list.
        for (AssetIndexSourceMetadata.AssetTypeIndexStatusObject status : metadata.getSpecifiedStatusObjs()) {

            IndexStatus istatus = new IndexStatus();

            istatus.setAssettype(status.getAssetType());
            istatus.setSubtype(status.getSubtype());

            if (status.getStatus().equals(AssetIndexSourceMetadata.AssetTypeIndexStatusEnum.ENABLED)) {
                istatus.setIndexStatus(IndexStatusEnum.ENABLED);
                ret.getStatusObjects().add(istatus);

            } else if (status.getStatus().equals(AssetIndexSourceMetadata.AssetTypeIndexStatusEnum.PAUSED)) {
                istatus.setIndexStatus(IndexStatusEnum.PAUSED);
                ret.getStatusObjects().add(istatus);
            }
        }

        return ret;
    }

    /**
     * Summary form for the index list: the name, an href of path plus the name, and the same
     * ENABLED/PAUSED filtering of statuses as getIndexConfigBean.
     */
    public static IndexConfigsBean.IndexConfig getIndexConfig(AssetIndexSourceMetadata metadata, String path) {
        IndexConfigsBean.IndexConfig ret = new IndexConfigsBean.IndexConfig();

        ret.setName(metadata.getName());
        ret.setHref(path + metadata.getName());


        for (AssetIndexSourceMetadata.AssetTypeIndexStatusObject status : metadata.getSpecifiedStatusObjs()) {

            IndexStatus istatus = new IndexStatus();

            istatus.setAssettype(status.getAssetType());
            istatus.setSubtype(status.getSubtype());

            if (status.getStatus().equals(AssetIndexSourceMetadata.AssetTypeIndexStatusEnum.ENABLED)) {
                istatus.setIndexStatus(IndexStatusEnum.ENABLED);
                ret.getStatusObjects().add(istatus);

            } else if (status.getStatus().equals(AssetIndexSourceMetadata.AssetTypeIndexStatusEnum.PAUSED)) {
                istatus.setIndexStatus(IndexStatusEnum.PAUSED);
                ret.getStatusObjects().add(istatus);
            }
        }

        return ret;
    }

    /**
     * Builds the application list with hrefs of basePath plus each id. The layout type is sent as
     * its string value, so every application needs a non-null layout type.
     */
    public static ApplicationsBean getApplicationsBean(List<WEMApplication> wemapplications, String basePath) {
        ApplicationsBean applicationsBean = new ApplicationsBean();
        List<Application> applicationBeans = new ArrayList<Application>();
        for(WEMApplication wemApp : wemapplications) {
            Application application = new Application();
            application.setId(wemApp.getId());
            application.setHref(basePath + wemApp.getId());
            application.setDescription(wemApp.getDescription());
            application.setIconurl(wemApp.getIconurl());
            application.setIconurlactive(wemApp.getIconurlactive());
            application.setIconurlclick(wemApp.getIconurlclick());
            application.setIconurlhover(wemApp.getIconurlhover());
            application.setName(wemApp.getName());
            application.setParentid(wemApp.getParentid());
            application.setShortdescription(wemApp.getShortdescription());
            application.setSystemapplication(wemApp.isSystemapplication());
            application.setTooltip(wemApp.getTooltip());
            application.setLayouttype(wemApp.getLayouttype().value());
            applicationBeans.add(application);
        }
        applicationsBean.getApplications().addAll(applicationBeans);
        return applicationsBean;
    }

    /**
     * A null application raises NotFoundException, so a failed lookup passed straight in becomes a
     * not-found error. The creation and update dates are shifted by _toGMTDate.
     */
    public static ApplicationBean getApplicationBean(WEMApplication wemApplication) throws NotFoundException {
        if(wemApplication == null) {
            throw new NotFoundException("Application Does Not Exist");
        }
        ApplicationBean application = new ApplicationBean();
        application.setId(wemApplication.getId());
        application.setName(wemApplication.getName());
        application.setDescription(wemApplication.getDescription());
        application.setCreatedby(wemApplication.getCreatedby());
        application.setUpdatedby(wemApplication.getUpdatedby());
        application.setLayouttype(wemApplication.getLayouttype());
        application.setLayouturl(wemApplication.getLayouturl());
        application.setParentid(wemApplication.getParentid());
        application.setShortdescription(wemApplication.getShortdescription());
        application.setSystemapplication(wemApplication.isSystemapplication());
        application.setTooltip(wemApplication.getTooltip());
        application.setIconurl(wemApplication.getIconurl());
        application.setIconurlactive(wemApplication.getIconurlactive());
        application.setIconurlclick(wemApplication.getIconurlclick());
        application.setIconurlhover(wemApplication.getIconurlhover());
        // Views and sites are appended to the bean's lists, so both getters must return non-null
        // lists.
        application.getViews().addAll(wemApplication.getViews());
        application.setCreateddate(_toGMTDate(wemApplication.getCreateddate()));
        application.setUpdateddate(_toGMTDate(wemApplication.getUpdateddate()));
        application.getSites().addAll(wemApplication.getSites());
        return application;
    }

    /**
     * Inverse of getApplicationBean: it copies the fields back and undoes the date shift with
     * _fromGMTDate, with views set as given.
     */
    public static WEMApplication getApplication(ApplicationBean application) {
        WEMApplication wemApplication = new WEMApplication();
        wemApplication.setId(application.getId());
        wemApplication.setCreatedby(application.getCreatedby());
        wemApplication.setCreateddate(_fromGMTDate(application.getCreateddate()));
        wemApplication.setDescription(application.getDescription());
        wemApplication.setUpdatedby(application.getUpdatedby());
        wemApplication.setUpdateddate(_fromGMTDate(application.getUpdateddate()));
        wemApplication.setLayouttype(application.getLayouttype());
        wemApplication.setLayouturl(application.getLayouturl());
        wemApplication.setName(application.getName());
        wemApplication.setParentid(application.getParentid());
        wemApplication.setShortdescription(application.getShortdescription());
        wemApplication.setSystemapplication(application.isSystemapplication());
        wemApplication.setTooltip(application.getTooltip());
        wemApplication.setIconurl(application.getIconurl());
        wemApplication.setIconurlhover(application.getIconurlhover());
        wemApplication.setIconurlclick(application.getIconurlclick());
        wemApplication.setIconurlactive(application.getIconurlactive());
        wemApplication.setViews(application.getViews());
        wemApplication.getSites().addAll(application.getSites());

        // Each stored view's id is wrapped as an asset id of type "FW_View"; a new view (id 0)
        // gets its id when WEMApplicationUtil inserts it. The views list must not be null.
        List<View> viewsList = application.getViews();
        List<AssetId> viewIds = new ArrayList<AssetId>();
        for(View view : viewsList) {
            if (view.getId() > 0) {
                viewIds.add(new AssetIdImpl("FW_View", view.getId()));
            }
        }
        wemApplication.setViewIds(viewIds);
        return wemApplication;
    }

    /**
     * Relational-search counterpart of getAssetsFromSearchResults: total comes from the result,
     * count is the number of rows iterated, and row conversion is skipped when countOnly is true.
     */
    public static AssetsBean getAssetsFromDBSearchResult(AssetSearchResult result, List<String> attributeNames, String path, int startIndex, boolean countOnly) {
        AssetsBean ret = new AssetsBean();

        ret.setTotal(BigInteger.valueOf(result.getTotal()));
        ret.setStartindex(BigInteger.valueOf(startIndex));

        List<AssetInfo> infos = new ArrayList<AssetInfo>();

        int counter = 0;
        while (result.hasNext()) {
            // Each row is cast to AssetResultRow, so a row of another type raises
            // ClassCastException.
            AssetResultRow row = (AssetResultRow) result.next();
            if (!countOnly)
                infos.add(_toAssetInfo(row, attributeNames, path));
            counter++;
        }
        ret.setTotal(BigInteger.valueOf(result.getTotal()));
        ret.setCount(BigInteger.valueOf(counter));
        if (!countOnly)
            ret.getAssetinfos().addAll(infos);

        return ret;
    }

    /**
     * Takes type and id from the row's AssetId, which gives the same "type:id" id and href layout
     * as the index-row variant; a null value leaves that FieldInfo without data.
     */
    private static AssetInfo _toAssetInfo(AssetResultRow row, List<String> attributeNames, String path) {
        AssetInfo ret = new AssetInfo();

        List<FieldInfo> attrLst = new ArrayList<FieldInfo>();

        ret.setId(row.getId().getType() + ":" + row.getId().getId());
        if (null != path) {
            ret.setHref(path + "types/" + row.getId().getType() + "/assets/" + row.getId().getId());
        }

        for (String fieldname : attributeNames) {
            FieldInfo fldInfo = new FieldInfo();
            fldInfo.setFieldname(fieldname);
            Object value = row.getValue(fieldname) ;
            if (null != value) {
                if (value instanceof Date) {

                    fldInfo.setData(SimpleDateFormatter.print(_toGMTDate((Date) value)));
                } else {
                    fldInfo.setData(value.toString());
                }
            }
            attrLst.add(fldInfo);
        }
        ret.getFieldinfos().addAll(attrLst);
        return ret;
    }

    /**
     * Names the device by its "model_name" capability, falling back to the device id. The group
     * list gets at most the one group the device reports, and the capabilities bean is null when
     * the device has none.
     */
    public static DeviceBean getDeviceBean(Device device) {
        DeviceBean deviceBean = new DeviceBean();
        deviceBean.setName(device.getCapability("model_name") != null ? device.getCapability("model_name") : device.getId());
        deviceBean.setUseragent(device.getUserAgent());
        deviceBean.setDeviceCapabilitiesBean(BeanFactory.getDeviceCapabilitiesBean(device));
        List<DeviceGroupBean> deviceGroupBeans = deviceBean.getDeviceGroupBean();

        DeviceGroupBean dgBean = getDeviceGroupBean(device.getDeviceGroup());
        if(dgBean!= null)
            deviceGroupBeans.add(dgBean);

        return deviceBean;
    }

    /**
     * Returns null for a null group, and getDeviceBean checks for that before adding.
     */
    public static DeviceGroupBean getDeviceGroupBean(DeviceGroup deviceGroup) {
        if(deviceGroup == null) {
            return null;
        }
        DeviceGroupBean deviceGroupBean = new DeviceGroupBean();
        deviceGroupBean.setName(deviceGroup.getName());
        // The priority goes through its decimal string form into a BigInteger, so priority 3
        // becomes BigInteger 3.
        deviceGroupBean.setPriority(new BigInteger(String.valueOf(deviceGroup.getPriorty())));
        deviceGroupBean.setSuffix(deviceGroup.getSuffix());
        return deviceGroupBean;
    }

    /**
     * Returns null when the device, its capabilities object or its map is null, or when the map is
     * empty, so an empty bean is never returned. Otherwise each map entry becomes a name/value
     * bean, in the map's entry order.
     */
    public static DeviceCapabilitiesBean getDeviceCapabilitiesBean(Device device) {
        if(device == null || device.getDeviceCapabilities() == null || device.getDeviceCapabilities().getCapabilities() == null || device.getDeviceCapabilities().getCapabilities().isEmpty()) {
            return null;
        }

        DeviceCapabilitiesBean deviceCapabilitiesBean = new DeviceCapabilitiesBean();
        List<CapabilityBean> capabiliesList = deviceCapabilitiesBean.getCapability();
        Map<String,String> capabilitiesMap = device.getDeviceCapabilities().getCapabilities();
        Set<Map.Entry<String,String>> capabilities  = capabilitiesMap.entrySet();
        Iterator<Map.Entry<String,String>> it = capabilities.iterator();
        while(it.hasNext()){
            Map.Entry<String,String> e = it.next();
            CapabilityBean c = new CapabilityBean();
            c.setName(e.getKey());
            c.setValue(e.getValue());
            capabiliesList.add(c);
        }
        return deviceCapabilitiesBean;
    }


}
