package com.ralbevex.rest.service;

import com.ralbevex.rest.RESTResponse;
import com.ralbevex.rest.RuntimeContext;
import com.ralbevex.rest.ServiceException;
import com.ralbevex.rest.beans.AssetTypesBean;

/**
 * 
 * REST API methods from <code>TypesService</code>
 * 
 *
 */
public interface TypesServices
{
	/**
	 * Retrieves all asset types
	 * 
	 * @param context
	 * @return
	 * @throws ServiceException
	 */
	public RESTResponse<AssetTypesBean> getAssetTypes(RuntimeContext context) throws ServiceException;
	
	
	/**
	 * Overload that also takes an asset type. Both forms return the same AssetTypesBean wrapper.
	 */
	public RESTResponse<AssetTypesBean> getAssetTypes(RuntimeContext context, String assetType) throws ServiceException;

}
