package com.ralbevex.rest.service;

import com.ralbevex.rest.RESTResponse;
import com.ralbevex.rest.RuntimeContext;
import com.ralbevex.rest.ServiceException;
import com.ralbevex.rest.beans.AssetsBean;

public interface RecommendationService {

	/**
	 * Returns assets for a site and a recommendation name, wrapped in an AssetsBean.
	 */
	public RESTResponse<AssetsBean> getAssets(RuntimeContext context,
			String site, String recommendationName) throws ServiceException;

}
