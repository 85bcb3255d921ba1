// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.assetapi.site;

/** The summary of a site: id, name and description. */
public interface SiteInfo {

	/** The site's id, or null when it has none yet. */
	Long getId();

	String getName();

	String getDescription();
}
