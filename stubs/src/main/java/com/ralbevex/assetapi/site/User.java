// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.assetapi.site;

import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** A user: identity, preferences, site roles, ACLs, groups and other attributes. */
public interface User {

	String getId();

	void setId(String id);

	String getName();

	void setName(String name);

	/** Sets the password; null leaves the stored password as it is. */
	void setPassword(String password);

	String getUserImage();

	void setUserImage(String image);

	String getEmail();

	void setEmail(String email);

	Locale getLocalePreference();

	void setLocalePreference(Locale locale);

	String getTimezonePreference();

	void setTimezonePreference(String timezone);

	/** The names of the sites in which the user has roles. */
	Collection<String> getSites();

	/** The user's roles in the named site; empty, never null, when there are none. */
	List<String> getRoles(String site);

	void setRoles(String site, List<String> roles);

	Collection<String> getACLs();

	void setACLs(List<String> acls);

	/** The user's groups, a list that may be changed. */
	List<String> getGroups();

	/** The user's other attributes, a map that may be changed. */
	Map<String, String> getOtherAttributes();

	Date getLastLoggedIn();
}
