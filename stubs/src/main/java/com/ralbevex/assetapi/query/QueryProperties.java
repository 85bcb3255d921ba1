// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.assetapi.query;

/** How a query is run: what is read, from which site, and which page of rows. */
public class QueryProperties {

	private boolean readAll;
	private boolean basicSearch;
	private int startIndex;
	private Long site;
	private int maxRows = -1;

	/** Whether all attributes and associations of each asset are read. */
	public boolean getReadAll() {
		return readAll;
	}

	public void setReadAll(boolean readAll) {
		this.readAll = readAll;
	}

	public boolean getIsBasicSearch() {
		return basicSearch;
	}

	public void setIsBasicSearch(boolean basicSearch) {
		this.basicSearch = basicSearch;
	}

	public int getStartIndex() {
		return startIndex;
	}

	public void setStartIndex(int startIndex) {
		this.startIndex = startIndex;
	}

	/** The id of the site the assets must belong to, or null for any site. */
	public Long getSite() {
		return site;
	}

	public void setSite(Long site) {
		this.site = site;
	}

	/** The most rows to return; -1 (the default) for no limit. */
	public int getMaxRows() {
		return maxRows;
	}

	public void setMaxRows(int maxRows) {
		this.maxRows = maxRows;
	}
}
