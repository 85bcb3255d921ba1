// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.openmarket.xcelerate.interfaces;

/** The sites in which a user has roles. */
public interface ISiteList {

	/** The site ids. */
	Long[] getAllSites();
}
