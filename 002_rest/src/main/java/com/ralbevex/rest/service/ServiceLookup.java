/*
 * Hands out service implementations from a Spring bean factory built from the RestResources.xml
 * classpath file. The factory is created once, when the class is initialized, and shared through
 * the single INSTANCE. Each getter asks the factory for a fixed bean name and casts the result to
 * the matching service interface. Whether a getter returns the same object every time is decided
 * by the bean definitions in that file.
 */
package com.ralbevex.rest.service;

import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.xml.XmlBeanFactory;
import org.springframework.core.io.ClassPathResource;

public class ServiceLookup {

	/**
	 * The private constructor leaves this field as the only way to reach the getters. The
	 * constructor does nothing with beanFactory, so the order of the two static initializers does
	 * not matter.
	 */
	public static ServiceLookup INSTANCE = new ServiceLookup();
	/**
	 * Loading happens during static initialization, so a missing or malformed RestResources.xml
	 * surfaces as an ExceptionInInitializerError on first use of the class.
	 */
	private static BeanFactory beanFactory = new XmlBeanFactory(
			new ClassPathResource("RestResources.xml"));
	
	private ServiceLookup() {
		
	}
	/**
	 * This getter uses bean name typesService and type TypesServices, unlike getTypeService below,
	 * which uses typeService and TypeService.
	 */
	public TypesServices getTypeServices() {
		return (TypesServices) beanFactory.getBean("typesService");
	}
	
	public SitesService getSitesService() {
		return (SitesService) beanFactory.getBean("sitesService");	
	}
	
	public SiteServices getSiteService() {
		return (SiteServices) beanFactory.getBean("siteService");	
	}
	public WemSiteService getWemSiteService() {
		return (WemSiteService) beanFactory.getBean("wemSiteService");	
	}
	
	public TypeService getTypeService() {
		return (TypeService) beanFactory.getBean("typeService");	
	}
	
	public AssetService getAssetService() {
		return (AssetService) beanFactory.getBean("assetService");	
	}
	
	public AssetsSearchService getAssetsSearchService() {
		return (AssetsSearchService) beanFactory.getBean("assetsSearchService");	
	}
	
	public RoleService getRoleService() {
		return (RoleService) beanFactory.getBean("roleService");	
	}
	
	public RolesService getRolesService() {
		return (RolesService) beanFactory.getBean("rolesService");	
	}
	
	public UserService getUserService() {
		return (UserService) beanFactory.getBean("userService");	
	}
	
	public UsersService getUsersService() {
		return (UsersService) beanFactory.getBean("usersService");	
	}
	
	public WemUsersService getWemUsersService() {
		return (WemUsersService) beanFactory.getBean("wemUsersService");	
	}

	public ACLsService getACLsService() {
		// This bean name starts with capitals, unlike the others. Any name absent from the XML
		// makes getBean throw NoSuchBeanDefinitionException.
		return (ACLsService) beanFactory.getBean("ACLsService");
	}

	public ApplicationsService getApplicationsService() {
		return (ApplicationsService) beanFactory.getBean("applicationsService");
	}

	public ApplicationService getApplicationService() {
		return (ApplicationService) beanFactory.getBean("applicationService");
	}

	public IndexService getIndexService() {
		return (IndexService) beanFactory.getBean("indexService");
	}

	public IndexesService getIndexesService() {
		return (IndexesService) beanFactory.getBean("indexesService");
	}

	public UserLocalesService getUserLocalesService() {
		return (UserLocalesService) beanFactory.getBean("userLocalesService");
	}
	
	public WemRoleDependenciesService getWemRoleDependenciesService(){
		return (WemRoleDependenciesService) beanFactory.getBean("wemRoleDependenciesService");
	}
	public SystemService getSystemService(){
		return (SystemService) beanFactory.getBean("systemService");
	}
	public GroupsService getGroupsService(){
		return (GroupsService) beanFactory.getBean("groupsService");
	}
}
