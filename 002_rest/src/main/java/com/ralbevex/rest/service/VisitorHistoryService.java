package com.ralbevex.rest.service;

import com.ralbevex.rest.RESTResponse;
import com.ralbevex.rest.RuntimeContext;
import com.ralbevex.rest.ServiceException;
import com.ralbevex.rest.beans.ListKeyValuePairs;

/**
 * 
 * REST API methods from <code>VisitorHistoryService</code>
 * 
 *
 */
public interface VisitorHistoryService
{
	/**
	 * Returns visitor history
	 * 
	 * @param context
	 * @return
	 * @throws ServiceException
	 */
	public RESTResponse<ListKeyValuePairs> getHistory(RuntimeContext context) throws ServiceException;
	
	/**
	 * Stores visitor history
	 * 
	 * @param context
	 * @return
	 * @throws ServiceException
	 */
	public RESTResponse<ListKeyValuePairs> recordHistory(RuntimeContext context) throws ServiceException;	
}
