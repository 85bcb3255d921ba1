package com.ralbevex.rest.service;

import com.ralbevex.rest.RESTResponse;
import com.ralbevex.rest.RuntimeContext;
import com.ralbevex.rest.ServiceException;
import com.ralbevex.rest.beans.TimezoneBean;

/**
 * Resource fragment methods from <code>SystemService</code>
 * 
 *
 */
public interface SystemService {
	
	/**
	 * Returns timezone for WebCenter Sites host.
	 * 	
	 * @param context
	 * @return
	 * @throws ServiceException
	 */
	public RESTResponse<TimezoneBean> getHostTimezone(RuntimeContext context) throws ServiceException;

}
