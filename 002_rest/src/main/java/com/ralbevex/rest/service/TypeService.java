package com.ralbevex.rest.service;

import com.ralbevex.rest.RESTResponse;
import com.ralbevex.rest.RuntimeContext;
import com.ralbevex.rest.ServiceException;
import com.ralbevex.rest.beans.AssetTypeBean;

/**
 * REST API methods from <code>TypeService</code>
 * 
 *
 */
public interface TypeService {
	
	/**
	 * Retrieves asset type by name, for a subtype or for none
	 * 
	 * @param context
	 * @param typeName
	 * @param subtype
	 * @return
	 * @throws ServiceException
	 */
	public RESTResponse<AssetTypeBean> getType(RuntimeContext context, String typeName, String subtype) throws ServiceException;
	
	/**
	 * Creates/updates asset type. If the specified type doesn't already exist
	 * in the system, it is created. If it does exist, it is updated with the
	 * values of the input type.
	 * 
	 * @param context
	 * @param typeName
	 * @param input
	 * @return the specified type.
	 * @throws ServiceException
	 */
	public RESTResponse<AssetTypeBean> createType(RuntimeContext context,
			String typeName, AssetTypeBean input) throws ServiceException;

	/**
	 * Deletes type.
	 * 
	 * @param context
	 * @param typeName
	 * @return status
	 * @throws ServiceException
	 */
	public RESTResponse<AssetTypeBean> deleteType(RuntimeContext context,
			String typeName) throws ServiceException;	
}
