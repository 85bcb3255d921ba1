// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.openmarket.xcelerate.interfaces;

import COM.FutureTense.ContentServer.PageData;

/** One page of the site catalog. */
public interface ISiteCatalogEntry {

	PageData getPageData();

	void setPageData(PageData pageData);

	String getPagename();

	String getRootelement();
}
