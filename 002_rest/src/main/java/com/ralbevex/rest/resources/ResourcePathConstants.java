/*
 * Holds URI templates shared by the @Path annotations of the resource classes; each segment in
 * braces binds to a @PathParam argument of the same name.
 */
package com.ralbevex.rest.resources;

public class ResourcePathConstants {

	public static final String RoleResource = "/roles/{rolename}";
	public static final String RolesResource = "/roles";
	/**
	 * The {assettype}:{id} segment is split at the colon, so a path ending in /assets/Page:123
	 * binds assettype to Page and id to 123.
	 */
	public static final String AssetResource = "/sites/{sitename}/assets/{assettype}:{id}";
	public static final String GlobalAssetsResource = "/assets/search";
	public static final String AssetsResource = "/types/{assettype}/search";
	public static final String SiteResource = "/sites/{site}";
	public static final String SitesResource = "/sites";
	public static final String SiteTypesResource = "/sites/{sitename}/types";
	public static final String TypeAssetResource = "/sites/{sitename}/types/{assettype}/assets/{id}";
	public static final String SiteUserResource = "/sites/{sitename}/users/{username}";
	public static final String SiteUsersResource = "/sites/{site}/users";
}
