/*
 * Manages one index configuration: get and delete look it up by name, while create and update take
 * the whole IndexConfigBean. Every call returns the bean in a RESTResponse.
 */
package com.ralbevex.rest.service;

import com.ralbevex.rest.RESTResponse;
import com.ralbevex.rest.RuntimeContext;
import com.ralbevex.rest.ServiceException;
import com.ralbevex.rest.beans.IndexConfigBean;

public interface IndexService {
	
	public RESTResponse<IndexConfigBean> getConfig(RuntimeContext rc, String name) throws ServiceException;
	public RESTResponse<IndexConfigBean> createConfig(RuntimeContext rc, IndexConfigBean bean) throws ServiceException;
	public RESTResponse<IndexConfigBean> updateConfig(RuntimeContext rc, IndexConfigBean bean) throws ServiceException;
	public RESTResponse<IndexConfigBean> deleteConfig(RuntimeContext rc, String name) throws ServiceException;

}
