package com.ralbevex.rest.beans;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the com.ralbevex.rest.beans package. 
 * <p>An ObjectFactory allows you to programatically 
 * construct new instances of the Java representation 
 * for XML content. The Java representation of XML 
 * content can consist of schema derived interfaces 
 * and classes representing the binding of schema 
 * type definitions, element declarations and model 
 * groups.  Factory methods for each of these are 
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {


    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.ralbevex.rest.beans
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link AssetTypeBean }
     * 
     */
    public AssetTypeBean createAssetTypeBean() {
        // Each method only calls the public no-argument constructor and returns a new instance; no
        // property is set here. Because the class is an XmlRegistry, a JAXBContext built from this
        // package uses these methods to find its bound types. A bean added to the package without
        // a create method here is known to such a context only if another registered type reaches
        // it.
        return new AssetTypeBean();
    }

    /**
     * Create an instance of {@link UserSite }
     * 
     */
    public UserSite createUserSite() {
        return new UserSite();
    }

    /**
     * Create an instance of {@link Struct }
     * 
     */
    public Struct createStruct() {
        return new Struct();
    }

    /**
     * Create an instance of {@link Webreference }
     * 
     */
    public Webreference createWebreference() {
        return new Webreference();
    }

    /**
     * Create an instance of {@link GroupsBean }
     * 
     */
    public GroupsBean createGroupsBean() {
        return new GroupsBean();
    }

    /**
     * Create an instance of {@link EnabledTypesBean }
     * 
     */
    public EnabledTypesBean createEnabledTypesBean() {
        return new EnabledTypesBean();
    }

    /**
     * Create an instance of {@link AssetBean }
     * 
     */
    public AssetBean createAssetBean() {
        return new AssetBean();
    }

    /**
     * Create an instance of {@link SiteBean }
     * 
     */
    public SiteBean createSiteBean() {
        // SiteBean adds no fields of its own to BaseSiteBean. It differs only in carrying the
        // siteBean root element name, so callers pick whichever of the two they need to marshal.
        return new SiteBean();
    }

    /**
     * Create an instance of {@link AclsBean }
     * 
     */
    public AclsBean createAclsBean() {
        return new AclsBean();
    }

    /**
     * Create an instance of {@link Attribute }
     * 
     */
    public Attribute createAttribute() {
        return new Attribute();
    }

    /**
     * Create an instance of {@link View }
     * 
     */
    public View createView() {
        return new View();
    }

    /**
     * Create an instance of {@link KeyValuePair }
     * 
     */
    public KeyValuePair createKeyValuePair() {
        return new KeyValuePair();
    }

    /**
     * Create an instance of {@link WemSiteBean }
     * 
     */
    public WemSiteBean createWemSiteBean() {
        return new WemSiteBean();
    }

    /**
     * Create an instance of {@link IndexStatus }
     * 
     */
    public IndexStatus createIndexStatus() {
        return new IndexStatus();
    }

    /**
     * Create an instance of {@link IndexProperty }
     * 
     */
    public IndexProperty createIndexProperty() {
        return new IndexProperty();
    }

    /**
     * Create an instance of {@link CsObject }
     * 
     */
    public CsObject createCsObject() {
        return new CsObject();
    }

    /**
     * Create an instance of {@link AssetInfo }
     * 
     */
    public AssetInfo createAssetInfo() {
        return new AssetInfo();
    }

    /**
     * Create an instance of {@link BaseSiteBean }
     * 
     */
    public BaseSiteBean createBaseSiteBean() {
        return new BaseSiteBean();
    }

    /**
     * Create an instance of {@link AssociationsBean }
     * 
     */
    public AssociationsBean createAssociationsBean() {
        return new AssociationsBean();
    }

    /**
     * Create an instance of {@link SecurityConfig }
     * 
     */
    public SecurityConfig createSecurityConfig() {
        // Instances made here are what SecurityConfigBean collects in its securityConfigs list.
        // The class has no root element, so it appears only nested or wrapped in a JAXBElement.
        return new SecurityConfig();
    }

    /**
     * Create an instance of {@link UserAttributeDefBean }
     * 
     */
    public UserAttributeDefBean createUserAttributeDefBean() {
        return new UserAttributeDefBean();
    }

    /**
     * Create an instance of {@link ApplicationsBean }
     * 
     */
    public ApplicationsBean createApplicationsBean() {
        return new ApplicationsBean();
    }

    /**
     * Create an instance of {@link Application }
     * 
     */
    public Application createApplication() {
        return new Application();
    }

    /**
     * Create an instance of {@link UserAttributeBean }
     * 
     */
    public UserAttributeBean createUserAttributeBean() {
        return new UserAttributeBean();
    }

    /**
     * Create an instance of {@link KeyValuePairs }
     * 
     */
    public KeyValuePairs createKeyValuePairs() {
        return new KeyValuePairs();
    }

    /**
     * Create an instance of {@link UserGroups }
     * 
     */
    public UserGroups createUserGroups() {
        return new UserGroups();
    }

    /**
     * Create an instance of {@link AssociationBean.AssociatedAsset }
     * 
     */
    public AssociationBean.AssociatedAsset createAssociationBeanAssociatedAsset() {
        // AssociatedAsset is created without any enclosing AssociationBean, so it is a static
        // nested class. The method name joins the outer and inner names to keep it apart from
        // other create methods.
        return new AssociationBean.AssociatedAsset();
    }

    /**
     * Create an instance of {@link IndexFieldDescriptor }
     * 
     */
    public IndexFieldDescriptor createIndexFieldDescriptor() {
        return new IndexFieldDescriptor();
    }

    /**
     * Create an instance of {@link AssetsBean }
     * 
     */
    public AssetsBean createAssetsBean() {
        return new AssetsBean();
    }

    /**
     * Create an instance of {@link CounterBean }
     * 
     */
    public CounterBean createCounterBean() {
        return new CounterBean();
    }

    /**
     * Create an instance of {@link Role }
     * 
     */
    public Role createRole() {
        // Role instances are the entries of RolesBean.getRoles(), written there as repeated role
        // elements.
        return new Role();
    }

    /**
     * Create an instance of {@link DetailUser }
     * 
     */
    public DetailUser createDetailUser() {
        // DetailUser is named in User's XmlSeeAlso, so a context built from User also binds
        // DetailUser. For that type, use this method rather than createUser.
        return new DetailUser();
    }

    /**
     * Create an instance of {@link ListKeyValuePairs }
     * 
     */
    public ListKeyValuePairs createListKeyValuePairs() {
        return new ListKeyValuePairs();
    }

    /**
     * Create an instance of {@link NavigationBean }
     * 
     */
    public NavigationBean createNavigationBean() {
        return new NavigationBean();
    }

    /**
     * Create an instance of {@link AssociationDefBean }
     * 
     */
    public AssociationDefBean createAssociationDefBean() {
        return new AssociationDefBean();
    }

    /**
     * Create an instance of {@link SitesBean }
     * 
     */
    public SitesBean createSitesBean() {
        return new SitesBean();
    }

    /**
     * Create an instance of {@link DeviceBean }
     * 
     */
    public DeviceBean createDeviceBean() {
        return new DeviceBean();
    }

    /**
     * Create an instance of {@link AssociationBean }
     * 
     */
    public AssociationBean createAssociationBean() {
        return new AssociationBean();
    }

    /**
     * Create an instance of {@link List }
     * 
     */
    public List createList() {
        // This List is the package's own bean class, not java.util.List.
        return new List();
    }

    /**
     * Create an instance of {@link FieldInfo }
     * 
     */
    public FieldInfo createFieldInfo() {
        return new FieldInfo();
    }

    /**
     * Create an instance of {@link DimensionValue }
     * 
     */
    public DimensionValue createDimensionValue() {
        return new DimensionValue();
    }

    /**
     * Create an instance of {@link UserDefBean }
     * 
     */
    public UserDefBean createUserDefBean() {
        return new UserDefBean();
    }

    /**
     * Create an instance of {@link NavigationNode }
     * 
     */
    public NavigationNode createNavigationNode() {
        // NavigationNodePath holds these as its repeated node elements.
        return new NavigationNode();
    }

    /**
     * Create an instance of {@link SiteUsersBean }
     * 
     */
    public SiteUsersBean createSiteUsersBean() {
        return new SiteUsersBean();
    }

    /**
     * Create an instance of {@link IndexConfigBean }
     * 
     */
    public IndexConfigBean createIndexConfigBean() {
        return new IndexConfigBean();
    }

    /**
     * Create an instance of {@link ApplicationBean }
     * 
     */
    public ApplicationBean createApplicationBean() {
        return new ApplicationBean();
    }

    /**
     * Create an instance of {@link AttributeDefBean }
     * 
     */
    public AttributeDefBean createAttributeDefBean() {
        return new AttributeDefBean();
    }

    /**
     * Create an instance of {@link UserBean }
     * 
     */
    public UserBean createUserBean() {
        return new UserBean();
    }

    /**
     * Create an instance of {@link Association }
     * 
     */
    public Association createAssociation() {
        return new Association();
    }

    /**
     * Create an instance of {@link ErrorBean }
     * 
     */
    public ErrorBean createErrorBean() {
        return new ErrorBean();
    }

    /**
     * Create an instance of {@link Associations }
     * 
     */
    public Associations createAssociations() {
        return new Associations();
    }

    /**
     * Create an instance of {@link NavigationNodePath }
     * 
     */
    public NavigationNodePath createNavigationNodePath() {
        // The new path's node list starts null and is only created by its getter.
        return new NavigationNodePath();
    }

    /**
     * Create an instance of {@link SiteUser }
     * 
     */
    public SiteUser createSiteUser() {
        return new SiteUser();
    }

    /**
     * Create an instance of {@link SiteUserBean }
     * 
     */
    public SiteUserBean createSiteUserBean() {
        return new SiteUserBean();
    }

    /**
     * Create an instance of {@link DeviceCapabilitiesBean }
     * 
     */
    public DeviceCapabilitiesBean createDeviceCapabilitiesBean() {
        return new DeviceCapabilitiesBean();
    }

    /**
     * Create an instance of {@link ApplicationRoles }
     * 
     */
    public ApplicationRoles createApplicationRoles() {
        return new ApplicationRoles();
    }

    /**
     * Create an instance of {@link UserLocale }
     * 
     */
    public UserLocale createUserLocale() {
        return new UserLocale();
    }

    /**
     * Create an instance of {@link EnabledType }
     * 
     */
    public EnabledType createEnabledType() {
        return new EnabledType();
    }

    /**
     * Create an instance of {@link IndexConfigsBean.IndexConfig }
     * 
     */
    public IndexConfigsBean.IndexConfig createIndexConfigsBeanIndexConfig() {
        // Like AssociatedAsset, IndexConfig is a static nested class created without an outer
        // IndexConfigsBean instance.
        return new IndexConfigsBean.IndexConfig();
    }

    /**
     * Create an instance of {@link RoleDependencies }
     * 
     */
    public RoleDependencies createRoleDependencies() {
        return new RoleDependencies();
    }

    /**
     * Create an instance of {@link WemRoleDependenciesBean }
     * 
     */
    public WemRoleDependenciesBean createWemRoleDependenciesBean() {
        return new WemRoleDependenciesBean();
    }

    /**
     * Create an instance of {@link AssetTypesBean }
     * 
     */
    public AssetTypesBean createAssetTypesBean() {
        return new AssetTypesBean();
    }

    /**
     * Create an instance of {@link SecurityConfigBean }
     * 
     */
    public SecurityConfigBean createSecurityConfigBean() {
        return new SecurityConfigBean();
    }

    /**
     * Create an instance of {@link IndexConfigsBean }
     * 
     */
    public IndexConfigsBean createIndexConfigsBean() {
        return new IndexConfigsBean();
    }

    /**
     * Create an instance of {@link Type }
     * 
     */
    public Type createType() {
        return new Type();
    }

    /**
     * Create an instance of {@link Site }
     * 
     */
    public Site createSite() {
        // Site is the element type of SitesBean.getSites().
        return new Site();
    }

    /**
     * Create an instance of {@link Parent }
     * 
     */
    public Parent createParent() {
        // Parent has no root element of its own. It is marshalled only inside another bean or
        // wrapped in a JAXBElement.
        return new Parent();
    }

    /**
     * Create an instance of {@link DeviceGroupBean }
     * 
     */
    public DeviceGroupBean createDeviceGroupBean() {
        return new DeviceGroupBean();
    }

    /**
     * Create an instance of {@link RolesBean }
     * 
     */
    public RolesBean createRolesBean() {
        return new RolesBean();
    }

    /**
     * Create an instance of {@link Attribute.Data }
     * 
     */
    public Attribute.Data createAttributeData() {
        // Attribute.Data is nested inside Attribute and created here without an Attribute
        // instance.
        return new Attribute.Data();
    }

    /**
     * Create an instance of {@link GroupBean }
     * 
     */
    public GroupBean createGroupBean() {
        return new GroupBean();
    }

    /**
     * Create an instance of {@link User }
     * 
     */
    public User createUser() {
        // This always returns a plain User, never the DetailUser subtype listed in User's
        // XmlSeeAlso.
        return new User();
    }

    /**
     * Create an instance of {@link NavigationNodeChildren }
     * 
     */
    public NavigationNodeChildren createNavigationNodeChildren() {
        return new NavigationNodeChildren();
    }

    /**
     * Create an instance of {@link RoleBean }
     * 
     */
    public RoleBean createRoleBean() {
        return new RoleBean();
    }

    /**
     * Create an instance of {@link WemUsersBean }
     * 
     */
    public WemUsersBean createWemUsersBean() {
        return new WemUsersBean();
    }

    /**
     * Create an instance of {@link UserGroupsBean }
     * 
     */
    public UserGroupsBean createUserGroupsBean() {
        return new UserGroupsBean();
    }

    /**
     * Create an instance of {@link SiteRoles }
     * 
     */
    public SiteRoles createSiteRoles() {
        return new SiteRoles();
    }

    /**
     * Create an instance of {@link UsersBean }
     * 
     */
    public UsersBean createUsersBean() {
        return new UsersBean();
    }

    /**
     * Create an instance of {@link TimezoneBean }
     * 
     */
    public TimezoneBean createTimezoneBean() {
        return new TimezoneBean();
    }

    /**
     * Create an instance of {@link UserLocalesBean }
     * 
     */
    public UserLocalesBean createUserLocalesBean() {
        return new UserLocalesBean();
    }

    /**
     * Create an instance of {@link ResponseBean }
     * 
     */
    public ResponseBean createResponseBean() {
        return new ResponseBean();
    }

    /**
     * Create an instance of {@link Navigation }
     * 
     */
    public Navigation createNavigation() {
        return new Navigation();
    }

    /**
     * Create an instance of {@link Blob }
     * 
     */
    public Blob createBlob() {
        return new Blob();
    }

    /**
     * Create an instance of {@link Group }
     * 
     */
    public Group createGroup() {
        return new Group();
    }

}
