// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.assetapi.site;

import com.ralbevex.assetapi.data.AssetId;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A site held in memory. */
public class SiteImpl implements Site {

	private Long id;
	private String name;
	private String description;
	private List<String> assetTypes = new ArrayList<String>();
	private String pubroot;
	private String csPreview;
	private AssetId csPreviewAsset;
	private final Map<String, List<String>> userRoles = new LinkedHashMap<String, List<String>>();

	public Long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = Long.valueOf(id);
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public List<String> getAssetTypes() {
		return assetTypes;
	}

	public void setAssetTypes(List<String> assetTypes) {
		this.assetTypes = assetTypes == null ? new ArrayList<String>() : new ArrayList<String>(assetTypes);
	}

	public String getPubroot() {
		return pubroot;
	}

	public void setPubroot(String pubroot) {
		this.pubroot = pubroot;
	}

	public String getCSPreview() {
		return csPreview;
	}

	public void setCSPreview(String preview) {
		this.csPreview = preview;
	}

	public AssetId getCSPreviewAsset() {
		return csPreviewAsset;
	}

	public void setCSPreviewAsset(AssetId asset) {
		this.csPreviewAsset = asset;
	}

	public List<String> getUsers() {
		return new ArrayList<String>(userRoles.keySet());
	}

	public List<String> getUserRoles(String user) {
		List<String> roles = userRoles.get(user);
		return roles == null ? new ArrayList<String>() : new ArrayList<String>(roles);
	}

	public void setUserRoles(String user, List<String> roles) {
		if (roles == null) {
			userRoles.remove(user);
		} else {
			userRoles.put(user, new ArrayList<String>(roles));
		}
	}

	public String toString() {
		return name;
	}
}
