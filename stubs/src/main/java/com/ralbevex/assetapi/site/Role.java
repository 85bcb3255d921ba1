// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.assetapi.site;

/** A role that users can hold in sites. */
public interface Role {

	String getName();

	void setName(String name);

	String getDescription();

	void setDescription(String description);

	String getUID();

	void setUID(String uid);
}
