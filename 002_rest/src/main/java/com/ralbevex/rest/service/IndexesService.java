/*
 * Returns every index configuration at once as an IndexConfigsBean, for the given RuntimeContext.
 */
package com.ralbevex.rest.service;

import com.ralbevex.rest.RESTResponse;
import com.ralbevex.rest.RuntimeContext;
import com.ralbevex.rest.ServiceException;
import com.ralbevex.rest.beans.IndexConfigsBean;

public interface IndexesService {
	
	public RESTResponse<IndexConfigsBean> getConfigs(RuntimeContext rc) throws ServiceException;
}
