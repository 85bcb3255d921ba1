/*
 * Declares asset operations scoped to a site: reading, creating, updating and deleting an
 * AssetBean, and reading its associations. Each returns a RESTResponse or throws ServiceException.
 */
package com.ralbevex.rest.service;

import com.ralbevex.rest.RESTResponse;
import com.ralbevex.rest.RuntimeContext;
import com.ralbevex.rest.ServiceException;
import com.ralbevex.rest.beans.AssetBean;
import com.ralbevex.rest.beans.AssociationBean;
import com.ralbevex.rest.beans.AssociationsBean;

import java.util.List;

public interface AssetService {

	/**
	 * This overload adds a list of field names; the other getAsset takes only site, type and id.
	 */
	public RESTResponse<AssetBean> getAsset(RuntimeContext context,
			String site, String type, String id, List<String> field)
			throws ServiceException;
	
	public RESTResponse<AssetBean> getAsset(RuntimeContext context,
			String site, String type, String id) throws ServiceException;

	public RESTResponse<AssetBean> createAsset(RuntimeContext context,
			String site, AssetBean bean) throws ServiceException;

	public RESTResponse<AssetBean> updateAsset(RuntimeContext context,
			String site, AssetBean bean) throws ServiceException;

	public RESTResponse<AssetBean> deleteAsset(RuntimeContext context,
			String site, String type, String id) throws ServiceException;

	/**
	 * The association lookups put type and id first and site last, the reverse of getAsset, so
	 * arguments must be passed in this order.
	 */
	public RESTResponse<AssociationBean> getAssetAssociation(
			RuntimeContext context, String type, String id, String association,
			String site) throws ServiceException;

	public RESTResponse<AssociationsBean> getAssetAssociations(
			RuntimeContext context, String type, String id, String site)
			throws ServiceException;

	

}
