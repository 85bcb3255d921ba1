// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.assetapi.data;

import java.util.Date;

/** A URL under which an asset or blob is served. */
public interface WebReference {

	/** The id of the pattern that generated this reference, or null (or 0) when it was entered by hand. */
	Integer getPatternid();

	String getWebRoot();

	String getAssetUrl();

	int getHttpStatus();

	String getTemplate();

	String getWrapper();

	Boolean isDefault();

	void setDefault(Boolean isDefault);

	Date getCreatedDate();

	void setCreatedDate(Date date);

	Date getModifiedDate();

	void setModifiedDate(Date date);

	String getRedirectUrl();

	void setRedirectUrl(String url);

	void setWrapper(String wrapper);

	String getParams();

	void setParams(String params);

	String getDeviceGroup();

	void setDeviceGroup(String deviceGroup);

	String getRedirectWebRoot();

	void setRedirectWebRoot(String webRoot);

	String getHref();
}
