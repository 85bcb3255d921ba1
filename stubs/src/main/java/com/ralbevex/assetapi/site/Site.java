// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.assetapi.site;

import com.ralbevex.assetapi.data.AssetId;

import java.util.List;

/** A site: its description, enabled asset types, preview settings and the roles of its users. */
public interface Site extends SiteInfo {

	void setId(long id);

	void setName(String name);

	void setDescription(String description);

	/** The asset types enabled in the site. */
	List<String> getAssetTypes();

	void setAssetTypes(List<String> assetTypes);

	String getPubroot();

	void setPubroot(String pubroot);

	String getCSPreview();

	void setCSPreview(String preview);

	AssetId getCSPreviewAsset();

	void setCSPreviewAsset(AssetId asset);

	/** The names of the site's users, as a copy. */
	List<String> getUsers();

	/** The user's roles in the site; empty, never null, for a user who has none. */
	List<String> getUserRoles(String user);

	/** Sets the user's roles in the site; null removes the user from the site. */
	void setUserRoles(String user, List<String> roles);
}
