/*
 * Builds the site plan tree for a site from a given page id. PAGE, as an interface field, is
 * implicitly public static final.
 */
package com.ralbevex.rest.service;

import com.ralbevex.rest.RESTResponse;
import com.ralbevex.rest.RuntimeContext;
import com.ralbevex.rest.ServiceException;
import com.ralbevex.rest.beans.NavigationBean;

public interface NavigationService {
	static final String PAGE = "Page";

	public RESTResponse<NavigationBean> getSitePlanTree(RuntimeContext context,
			String site, String pageId) throws ServiceException;

}
