// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.openmarket.xcelerate.common;

import COM.FutureTense.ContentServer.PageData;

import com.openmarket.xcelerate.interfaces.ISiteCatalogEntry;

/** A site catalog page held in memory; its page name and root element are those of its page data. */
public class SiteCatalogEntry implements ISiteCatalogEntry {

	private PageData pageData;

	public PageData getPageData() {
		return pageData;
	}

	public void setPageData(PageData pageData) {
		this.pageData = pageData;
	}

	public String getPagename() {
		return pageData == null ? null : pageData.getPagename();
	}

	public String getRootelement() {
		return pageData == null ? null : pageData.getRootElement();
	}

	public String toString() {
		return getPagename();
	}
}
