/*
 * Lazily created singleton that reads Spring bean definitions from RestResources.xml on the
 * classpath and hands out the service objects the resource classes call. Each typed getter asks
 * getBean for a fixed bean name and casts the result. A name absent from the XML or a bean of
 * another type shows up only when that getter is first called, not when the factory is built.
 * Whether repeated calls return the same object depends on the bean definitions, not on this
 * class.
 */
package com.ralbevex.rest.resources;

import com.ralbevex.rest.ResourceConfigs;
import com.ralbevex.rest.service.ACLsService;
import com.ralbevex.rest.service.ApplicationService;
import com.ralbevex.rest.service.ApplicationsService;
import com.ralbevex.rest.service.AssetService;
import com.ralbevex.rest.service.AssetsSearchService;
import com.ralbevex.rest.service.CounterService;
import com.ralbevex.rest.service.DeviceService;
import com.ralbevex.rest.service.GroupsService;
import com.ralbevex.rest.service.IndexService;
import com.ralbevex.rest.service.IndexesService;
import com.ralbevex.rest.service.NavigationService;
import com.ralbevex.rest.service.RecommendationService;
import com.ralbevex.rest.service.RoleService;
import com.ralbevex.rest.service.RolesService;
import com.ralbevex.rest.service.SegmentService;
import com.ralbevex.rest.service.SiteServices;
import com.ralbevex.rest.service.SitesService;
import com.ralbevex.rest.service.SystemService;
import com.ralbevex.rest.service.TypeService;
import com.ralbevex.rest.service.TypesServices;
import com.ralbevex.rest.service.UserLocalesService;
import com.ralbevex.rest.service.UserService;
import com.ralbevex.rest.service.UsersService;
import com.ralbevex.rest.service.VisitorHistoryService;
import com.ralbevex.rest.service.WemRoleDependenciesService;
import com.ralbevex.rest.service.WemSiteService;
import com.ralbevex.rest.service.WemUsersService;

import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.xml.XmlBeanFactory;
import org.springframework.core.io.ClassPathResource;

public class BeanLookup {

	/**
	 * Built once in the constructor and shared by every getter for the life of the singleton.
	 */
	private BeanFactory beans;

	
	private BeanLookup() {
		// A missing or unreadable RestResources.xml makes this throw, which surfaces from the
		// first getInstance call.
		beans = new XmlBeanFactory(new ClassPathResource("RestResources.xml"));
	}

	/**
	 * Synchronized so that two threads making the first call cannot both build a factory; every
	 * later call also takes the class lock.
	 */
	public static synchronized BeanLookup getInstance() {
		if (null == instance) {
			instance = new BeanLookup();
		}

		return instance;
	}

	/**
	 * Null until the first getInstance call, and never reset afterwards.
	 */
	private static BeanLookup instance;

	public TypesServices getTypeServices() {
		return (TypesServices) getBean("typesService");
	}

	public SitesService getSitesService() {
		return (SitesService) getBean("sitesService");
	}

	public SiteServices getSiteService() {
		return (SiteServices) getBean("siteService");
	}
	
	
	
	public WemSiteService getWemSiteService() {
		return (WemSiteService) getBean("wemSiteService");
	}

	public TypeService getTypeService() {
		return (TypeService) getBean("typeService");
	}

	public AssetService getAssetService() {
		return (AssetService) getBean("assetService");
	}
	
	public AssetsSearchService getAssetsSearchService() {
		return (AssetsSearchService) getBean("assetsSearchService");
	}

	public RoleService getRoleService() {
		return (RoleService) getBean("roleService");
	}

	public RolesService getRolesService() {
		return (RolesService) getBean("rolesService");
	}

	
	public RecommendationService getRecommendationService(){
		return (RecommendationService) getBean("recommendationService");	
	}

	public SegmentService getSegmentService(){
		return (SegmentService) getBean("segmentService");	
	}
	
	public VisitorHistoryService getVisitorHistoryService() {
		// The bean name here is visitorHistory, not following the Service suffix of its
		// neighbours, and it must match the id used in the XML exactly.
		return (VisitorHistoryService) getBean("visitorHistory");
	}
	
	public UserService getUserService() {
		return (UserService) getBean("userService");
	}
	
	
	public UsersService getUsersService() {
		return (UsersService) getBean("usersService");
	}
	
	public WemUsersService getWemUsersService() {
		return (WemUsersService) getBean("wemUsersService");
	}
		
	public ACLsService getACLsService() {
		// Bean names are case-sensitive; this one starts with the capitals ACLs.
		return (ACLsService) getBean("ACLsService");
	}
	
	public ApplicationsService getApplicationsService() {
		return (ApplicationsService) getBean("applicationsService");
	}
	
	public ApplicationService getApplicationService() {
		return (ApplicationService) getBean("applicationService");
	}

	public IndexService getIndexService() {
		return (IndexService) getBean("indexService");
	}
	
	public IndexesService getIndexesService() {
		return (IndexesService) getBean("indexesService");
	}
	
	public UserLocalesService getUserLocalesService() {
		return (UserLocalesService) getBean("userLocalesService");
	}
	
	
	public WemRoleDependenciesService getWemRoleDependenciesService() {
		return (WemRoleDependenciesService) getBean("wemRoleDependenciesService");
	}
	
	public SystemService getSystemService() {
		return (SystemService) getBean("systemService");
	}

	/**
	 * @return {@link GroupsService}
	 */
	public GroupsService getGroupsService() {
		return (GroupsService) getBean("groupsService");
	}

	public NavigationService getNavigationService() {
		return (NavigationService) getBean("navigationService");
	}
	
	
	/**
	 * Every typed getter goes through here; callers needing a bean without a typed getter can use
	 * it directly and cast the Object themselves.
	 */
	public Object getBean(String name) {
		return beans.getBean(name);
	}

	public ResourceConfigs getResourceConfigs() {

		// Read by ClassNamesResourceConfig when that class is loaded, to learn which resource
		// classes to register.
		return (ResourceConfigs) getBean("resourceConfigs");
	}

	public CounterService getCounterService() {

		return (CounterService) getBean("counterService");
	}
	
	public DeviceService getDeviceService() {

		return (DeviceService) getBean("deviceService");
	}
}
