// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.assetapi.data;

import java.util.Date;

/** A web reference held in memory. */
public class WebReferenceImpl implements WebReference {

	private final String webRoot;
	private final String assetUrl;
	private final int httpStatus;
	private final Integer patternid;
	private Boolean isDefault;
	private final String template;
	private String wrapper;
	private Date createdDate;
	private Date modifiedDate;
	private String redirectUrl;
	private String params;
	private String deviceGroup;
	private String redirectWebRoot;
	private String href;

	public WebReferenceImpl(String webRoot, String assetUrl, int httpStatus, String template) {
		this(webRoot, assetUrl, httpStatus, null, null, template, null);
	}

	public WebReferenceImpl(String webRoot, String assetUrl, int httpStatus, Integer patternid, Boolean isDefault,
			String template, String wrapper) {
		this.webRoot = webRoot;
		this.assetUrl = assetUrl;
		this.httpStatus = httpStatus;
		this.patternid = patternid;
		this.isDefault = isDefault;
		this.template = template;
		this.wrapper = wrapper;
	}

	public Integer getPatternid() {
		return patternid;
	}

	public String getWebRoot() {
		return webRoot;
	}

	public String getAssetUrl() {
		return assetUrl;
	}

	public int getHttpStatus() {
		return httpStatus;
	}

	public String getTemplate() {
		return template;
	}

	public String getWrapper() {
		return wrapper;
	}

	public void setWrapper(String wrapper) {
		this.wrapper = wrapper;
	}

	public Boolean isDefault() {
		return isDefault;
	}

	public void setDefault(Boolean isDefault) {
		this.isDefault = isDefault;
	}

	public Date getCreatedDate() {
		return createdDate;
	}

	public void setCreatedDate(Date date) {
		this.createdDate = date;
	}

	public Date getModifiedDate() {
		return modifiedDate;
	}

	public void setModifiedDate(Date date) {
		this.modifiedDate = date;
	}

	public String getRedirectUrl() {
		return redirectUrl;
	}

	public void setRedirectUrl(String url) {
		this.redirectUrl = url;
	}

	public String getParams() {
		return params;
	}

	public void setParams(String params) {
		this.params = params;
	}

	public String getDeviceGroup() {
		return deviceGroup;
	}

	public void setDeviceGroup(String deviceGroup) {
		this.deviceGroup = deviceGroup;
	}

	public String getRedirectWebRoot() {
		return redirectWebRoot;
	}

	public void setRedirectWebRoot(String webRoot) {
		this.redirectWebRoot = webRoot;
	}

	/** The path under which the reference is served, or null when it is not known. */
	public String getHref() {
		return href;
	}

	public void setHref(String href) {
		this.href = href;
	}

	public String toString() {
		return webRoot + ":" + assetUrl;
	}
}
