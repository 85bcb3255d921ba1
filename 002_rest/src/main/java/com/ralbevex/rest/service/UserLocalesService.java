package com.ralbevex.rest.service;

import com.ralbevex.rest.RESTResponse;
import com.ralbevex.rest.RuntimeContext;
import com.ralbevex.rest.ServiceException;
import com.ralbevex.rest.beans.UserLocalesBean;

/**
 * Resource fragment methods from <code>UserLocalesService</code>
 * 
 *
 */
public interface UserLocalesService {
	
	/**
	 * Returns current on-demand locales
	 * 	CS_USER & CS_OBSERVER:	returns current locales for the user
	 * 	LOCALES_ADMIN:			returns all floated on-demand locales
	 * 	ADMIN:					returns all on-demand locales including "not-floated"
	 * 
	 * @param context
	 * @return
	 * @throws ServiceException
	 */
	public RESTResponse<UserLocalesBean> getLocales(RuntimeContext context) throws ServiceException;
	
}
