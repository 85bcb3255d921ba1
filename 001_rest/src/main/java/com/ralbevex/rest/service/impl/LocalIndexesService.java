/*
 * Lists every stored index source configuration as one bean. The list is returned only if one of
 * the session user's groups holds the LIST privilege on an INDEX object named "_ANY_". Each source
 * name is loaded as metadata and converted by BeanFactory together with the request path. A
 * MalformedURLException from that conversion is wrapped in ServiceException.
 */
package com.ralbevex.rest.service.impl;

import COM.FutureTense.Access.CSObjectImpl;
import COM.FutureTense.Interfaces.ICS;

import com.ralbevex.cs.core.security.ActionEnum;
import com.ralbevex.cs.core.security.CSObject;
import com.ralbevex.cs.core.security.CSObjectTypeEnum;
import com.ralbevex.cs.core.security.UserGroupManager;
import com.ralbevex.rest.BaseLocalService;
import com.ralbevex.rest.GenericRESTResponse;
import com.ralbevex.rest.RESTResponse;
import com.ralbevex.rest.RuntimeContext;
import com.ralbevex.rest.ServiceException;
import com.ralbevex.rest.beans.IndexConfigsBean;
import com.ralbevex.rest.service.IndexesService;
import com.ralbevex.rest.util.BeanFactory;
import com.ralbevex.rest.util.SecurityManagerFactory;
import com.ralbevex.search.source.AssetIndexSourceConfigImpl;
import com.ralbevex.search.source.AssetIndexSourceMetadata;

import java.net.MalformedURLException;
import java.util.List;

public class LocalIndexesService extends BaseLocalService implements
		IndexesService {

	@Override
	public RESTResponse<IndexConfigsBean> getConfigs(RuntimeContext context)
			throws ServiceException {
		try {
			final ICS ics = getCurrentICS(context);
			final com.ralbevex.cs.core.security.SecurityManager sm = SecurityManagerFactory
					.getSecurityManager(ics);
			final UserGroupManager ugm = SecurityManagerFactory
					.getUserGroupManager(ics);

			// before going any further, make sure the user belongs to one of
			// the groups with permission to list search indexes
			final CSObject cso = new CSObjectImpl(CSObjectTypeEnum.INDEX
					.getName(), null, "_ANY_", null);
			try {
				final List<String> groups = ugm.getUserGroups(ics
						.GetSSVar("username"));
				// Forbidden users get no configurations at all. Failures of the group lookup or
				// privilege check are wrapped in ServiceException.
				if (!sm.anyGroupHasPrivilege(groups, ActionEnum.LIST, cso)) {
					throw new com.ralbevex.rest.ForbiddenException(
							"User does not belong to the groups that are granted access to this resource");
				}
			} catch (com.ralbevex.cs.core.security.SecurityException e) {
				throw new ServiceException(e);
			}

			final IndexConfigsBean _bean = new IndexConfigsBean();
			final AssetIndexSourceConfigImpl _config = new AssetIndexSourceConfigImpl(
					ics);
			// Each name from getIndexSources is resolved again through getConfiguration and passed
			// straight to BeanFactory. The beans keep the order in which the names are returned.
			for (String _source : _config.getIndexSources()) {
				final AssetIndexSourceMetadata mconfig = (AssetIndexSourceMetadata) _config
						.getConfiguration(_source);
				_bean.getIndexConfigs().add(
						BeanFactory.getIndexConfig(mconfig, getPath(context)));
			}
			return new GenericRESTResponse(_bean);

		} catch (MalformedURLException e) {
			throw new ServiceException(e);
		}
	}

}
