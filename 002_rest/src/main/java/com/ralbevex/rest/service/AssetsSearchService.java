package com.ralbevex.rest.service;

import com.ralbevex.rest.RESTResponse;
import com.ralbevex.rest.RuntimeContext;
import com.ralbevex.rest.ServiceException;
import com.ralbevex.rest.beans.AssetsBean;

public interface AssetsSearchService {
	/**
	 * Searches one site's assets, of one asset type or of all.
	 */
	public RESTResponse<AssetsBean> getAssets(RuntimeContext context, String site,
			String assetType) throws ServiceException;

}
