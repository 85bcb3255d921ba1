// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.assetapi.site;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** A user held in memory. */
public class UserImpl implements User {

	private String id;
	private String name;
	private String password;
	private String userImage;
	private String email;
	private Locale localePreference;
	private String timezonePreference;
	private final Map<String, List<String>> siteRoles = new LinkedHashMap<String, List<String>>();
	private List<String> acls = new ArrayList<String>();
	private final List<String> groups = new ArrayList<String>();
	private final Map<String, String> otherAttributes = new LinkedHashMap<String, String>();
	private Date lastLoggedIn;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/** The password as set, or null when it was not set. */
	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getUserImage() {
		return userImage;
	}

	public void setUserImage(String image) {
		this.userImage = image;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public Locale getLocalePreference() {
		return localePreference;
	}

	public void setLocalePreference(Locale locale) {
		this.localePreference = locale;
	}

	public String getTimezonePreference() {
		return timezonePreference;
	}

	public void setTimezonePreference(String timezone) {
		this.timezonePreference = timezone;
	}

	public Collection<String> getSites() {
		return new ArrayList<String>(siteRoles.keySet());
	}

	public List<String> getRoles(String site) {
		List<String> roles = siteRoles.get(site);
		return roles == null ? new ArrayList<String>() : new ArrayList<String>(roles);
	}

	/** Sets the user's roles in the site; null removes the site. */
	public void setRoles(String site, List<String> roles) {
		if (roles == null) {
			siteRoles.remove(site);
		} else {
			siteRoles.put(site, new ArrayList<String>(roles));
		}
	}

	public Collection<String> getACLs() {
		return acls;
	}

	public void setACLs(List<String> acls) {
		this.acls = acls == null ? new ArrayList<String>() : new ArrayList<String>(acls);
	}

	public List<String> getGroups() {
		return groups;
	}

	public Map<String, String> getOtherAttributes() {
		return otherAttributes;
	}

	public Date getLastLoggedIn() {
		return lastLoggedIn;
	}

	public void setLastLoggedIn(Date lastLoggedIn) {
		this.lastLoggedIn = lastLoggedIn;
	}

	public String toString() {
		return name;
	}
}
