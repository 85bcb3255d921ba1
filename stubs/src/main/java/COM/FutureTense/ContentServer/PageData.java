// Stand-in for the host content server's API: a small working replacement, not the host itself.
package COM.FutureTense.ContentServer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The settings of one page of the site catalog. */
public class PageData {

	private final String pagename;
	private String rootElement;
	private String acl;
	private String status;
	private boolean pageletOnly;
	private CacheInfo csCacheInfo;
	private CacheInfo ssCacheInfo;
	private Map<String, String> defaultArguments = new LinkedHashMap<String, String>();
	private List<String> pageCriteria = new ArrayList<String>();

	public PageData(String pagename) {
		this.pagename = pagename;
	}

	public String getPagename() {
		return pagename;
	}

	public String getRootElement() {
		return rootElement;
	}

	public void setRootElement(String rootElement) {
		this.rootElement = rootElement;
	}

	public String getAcl() {
		return acl;
	}

	public void setAcl(String acl) {
		this.acl = acl;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public boolean isPageletOnly() {
		return pageletOnly;
	}

	public void setPageletOnly(boolean pageletOnly) {
		this.pageletOnly = pageletOnly;
	}

	public CacheInfo getCSCacheInfo() {
		return csCacheInfo;
	}

	public void setCSCacheInfo(CacheInfo cacheInfo) {
		this.csCacheInfo = cacheInfo;
	}

	public CacheInfo getSSCacheInfo() {
		return ssCacheInfo;
	}

	public void setSSCacheInfo(CacheInfo cacheInfo) {
		this.ssCacheInfo = cacheInfo;
	}

	public Map<String, String> getDefaultArguments() {
		return defaultArguments;
	}

	public void setDefaultArguments(Map<String, String> defaultArguments) {
		this.defaultArguments = defaultArguments;
	}

	public List<String> getPageCriteria() {
		return pageCriteria;
	}

	public void setPageCriteria(List<String> pageCriteria) {
		this.pageCriteria = pageCriteria;
	}

	public String toString() {
		return pagename;
	}
}
