/*
 * A ResourceConfig that supplies a fixed list of JAX-RS resource classes, the package of the bean
 * classes, and a schema location for responses. ClassNamesResourceConfig gathers
 * getResourceClasses from each ResourceConfig in the resourceConfigs bean to decide what Jersey
 * registers. The exception mappers and the JAXB resolver are not in this list because that class
 * adds them separately. getSchemaLocation depends on the servlet request held in the
 * RuntimeContext.
 */
package com.ralbevex.rest.resources;

import com.ralbevex.rest.ResourceConfig;
import com.ralbevex.rest.RuntimeContext;

import java.util.Arrays;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

public class EmbeddedResourceConfig extends ResourceConfig {
	
	/**
	 * A resource class is registered through this config only if it appears here. The list from
	 * Arrays.asList has a fixed size, so calling add or remove on it throws
	 * UnsupportedOperationException.
	 */
	private List<Class<?>> resourceClasses = Arrays.asList(ACLResource.class,
															ApplicationResource.class,
															ApplicationsResource.class,
															AssetsResource.class,
															GlobalAssetsResource.class,
															IndexesResource.class,
															IndexResource.class,
															PageNavigationResource.class,
															RoleResource.class,
															RolesResource.class,
															SiteAssetAssociationResource.class,
															SiteAssetAssociationsResource.class,
															SiteAssetsResource.class,
															SiteGlobalAssetsResource.class,
															SiteNavigationResource.class,
															SiteResource.class,
															SitesResource.class,
															SiteTypeAssetResource.class,
															SiteTypeAssetsResource.class,
															SiteTypesResource.class,
															SiteUserResource.class,
															SiteUsersResource.class,
															TimezoneResource.class,
															TypeResource.class,
															TypesResource.class,
															TypeSubtypeResource.class,
															TypeSubtypesResource.class,
															UserLocalesResource.class,
															UserResource.class,
															UsersResource.class,
															GroupsResource.class,
															GroupResource.class,
															WemRoleDependenciesResource.class,
															WemSiteResource.class,
															WemUsersResource.class,
															RecommendationResource.class,
															SegmentResource.class,
															VisitorHistoryResource.class,
															CounterResource.class,
															DeviceResource.class,
															UserDefResource.class);

	/**
	 * @return list of classes to be supported in this JAX-RS service.
	 */
	@Override public List<Class<?>> getResourceClasses() {
		// Returns the same fixed-size list on every call; callers copy from it, as
		// ClassNamesResourceConfig does with addAll, rather than changing it.
		return resourceClasses;
	}
	
	/**
	 * @return Java package containing the user-friendly bean objects. 
	 */
	@Override public String getBeanPackage() {
		return "com.ralbevex.rest.beans";
	}
	
	/**
	 * @return the name and location of grammar to which the application entity complies,
	 *         or null for requests under /wem/
	 */
	@Override public String getSchemaLocation(RuntimeContext context) {
		HttpServletRequest servletRequest = context.getServletRequest();
		// The result pairs the namespace string with the location, separated by a space, as
		// schemaLocation values expect. The port is always written, so a request on port 8443
		// under context path /cs gets /cs/schema/rest-api.xsd on that host with :8443 after it.
		if (!servletRequest.getPathInfo().startsWith("/wem/")) {
			String location = servletRequest.getScheme() + "://" + 
							  servletRequest.getServerName() + ":" +
							  servletRequest.getServerPort() + 
							  servletRequest.getContextPath() + "/schema/rest-api.xsd";
			return "http://www.ralbevex.com/schema/rest/1.0 " + location;
		}
		return null;
	}

}
