package com.ralbevex.rest.service;

import com.ralbevex.rest.RESTResponse;
import com.ralbevex.rest.RuntimeContext;
import com.ralbevex.rest.ServiceException;
import com.ralbevex.rest.beans.AssetsBean;

public interface AssetsSearchService {
	/**
	 * Searches one site's assets with a query string the caller supplies.
	 */
	public RESTResponse<AssetsBean> getAssets(RuntimeContext context, String site,
			String query) throws ServiceException;

}
