/*
 * Runs the REST operations that create, update, delete and read one search index source
 * configuration. Each public method first reads the session user's groups and asks the security
 * manager whether any of them holds the matching privilege on an INDEX object named after the
 * source, throwing ForbiddenException if not. Create and update share _createUpdateConfigs, which
 * checks the asset types, builds metadata through _toIndexSourceMetadata, saves it and then
 * registers queues for enabled asset types. Delete handles the "Global" source by registering
 * "Delete" queues and disabling its asset types while keeping its configuration. For any other
 * source it removes the id queues, per-type configurations, working folders and the source
 * configuration itself.
 */
package com.ralbevex.rest.service.impl;

import COM.FutureTense.Access.CSObjectImpl;
import COM.FutureTense.Interfaces.ICS;
import COM.FutureTense.Interfaces.Utilities;

import com.ralbevex.cs.core.queue.QueueException;
import com.ralbevex.cs.core.search.engine.SearchEngineConfig;
import com.ralbevex.cs.core.search.engine.SearchEngineMetadata;
import com.ralbevex.cs.core.search.source.IndexSourceException;
import com.ralbevex.cs.core.search.source.IndexSourceMetadata;
import com.ralbevex.cs.core.security.ActionEnum;
import com.ralbevex.cs.core.security.CSObject;
import com.ralbevex.cs.core.security.CSObjectTypeEnum;
import com.ralbevex.cs.core.security.UserGroupManager;
import com.ralbevex.queue.AssetIdBasedQueueLocator;
import com.ralbevex.queue.AssetQueue;
import com.ralbevex.queue.AssetTypeBasedQueueLocator;
import com.ralbevex.queue.PersistentAssetIdQueue;
import com.ralbevex.queue.PersistentAssetQueueRegistry;
import com.ralbevex.rest.GenericRESTResponse;
import com.ralbevex.rest.RESTResponse;
import com.ralbevex.rest.RuntimeContext;
import com.ralbevex.rest.ServiceException;
import com.ralbevex.rest.beans.IndexConfigBean;
import com.ralbevex.rest.beans.IndexFieldDescriptor;
import com.ralbevex.rest.beans.IndexProperty;
import com.ralbevex.rest.beans.IndexStatus;
import com.ralbevex.rest.beans.IndexStatusEnum;
import com.ralbevex.rest.service.IndexService;
import com.ralbevex.rest.util.BeanFactory;
import com.ralbevex.rest.util.SecurityManagerFactory;
import com.ralbevex.search.engine.SearchEngineConfigImpl;
import com.ralbevex.search.source.AssetIndexSourceConfigImpl;
import com.ralbevex.search.source.AssetIndexSourceMetadata;
import com.ralbevex.search.source.AssetTypeAssetIndexSourceMetadataImpl;
import com.ralbevex.search.source.AssetTypeIndexStatusObjectImpl;
import com.ralbevex.search.source.GlobalAssetIndexSourceMetadataImpl;
import com.ralbevex.search.source.IndexSourceMetaDataImpl;
import com.openmarket.xcelerate.asset.AssetIdImpl;
import com.openmarket.xcelerate.asset.AssetType;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocalIndexService extends com.ralbevex.rest.BaseLocalService
		implements IndexService {

	public RESTResponse<IndexConfigBean> createConfig(RuntimeContext context,
			IndexConfigBean bean) throws ServiceException {
		final ICS ics = getCurrentICS(context);

		final com.ralbevex.cs.core.security.SecurityManager sm = SecurityManagerFactory
				.getSecurityManager(ics);
		final UserGroupManager ugm = SecurityManagerFactory
				.getUserGroupManager(ics);

		final CSObject cso = new CSObjectImpl(
				CSObjectTypeEnum.INDEX.getName(), null, // for an index to be
														// created there is no
														// id
				bean.getName(), null);

		try {
			// The user name comes from the session variable "username". A SecurityException raised
			// by the group lookup or by the privilege check is wrapped in ServiceException.
			final List<String> groups = ugm.getUserGroups(ics
					.GetSSVar("username"));
			if (!sm.anyGroupHasPrivilege(groups, ActionEnum.CREATE, cso)) {
				throw new com.ralbevex.rest.ForbiddenException(
						"User does not belong to the groups that are granted access to this resource");
			}
		} catch (com.ralbevex.cs.core.security.SecurityException e) {
			throw new ServiceException(e);
		}

		// Validation and saving happen only after the privilege check passes. The response carries
		// the bean exactly as submitted, not a copy read back from storage.
		_createUpdateConfigs(context, bean);

		return new GenericRESTResponse(bean);
	}

	/**
	 * Uses the same save path as createConfig, so the two differ only in the privilege checked
	 * (UPDATE instead of CREATE).
	 */
	public RESTResponse<IndexConfigBean> updateConfig(RuntimeContext context,
			IndexConfigBean bean) throws ServiceException {
		final ICS ics = getCurrentICS(context);

		final com.ralbevex.cs.core.security.SecurityManager sm = SecurityManagerFactory
				.getSecurityManager(ics);
		final UserGroupManager ugm = SecurityManagerFactory
				.getUserGroupManager(ics);

		final CSObject cso = new CSObjectImpl(
				CSObjectTypeEnum.INDEX.getName(), null, bean.getName(), null);

		try {
			final List<String> groups = ugm.getUserGroups(ics
					.GetSSVar("username"));
			if (!sm.anyGroupHasPrivilege(groups, ActionEnum.UPDATE, cso)) {
				throw new com.ralbevex.rest.ForbiddenException(
						"User does not belong to the groups that are granted access to this resource");
			}
		} catch (com.ralbevex.cs.core.security.SecurityException e) {
			throw new ServiceException(e);
		}

		_createUpdateConfigs(context, bean);

		return new GenericRESTResponse(bean);
	}

	/**
	 * Returns a response with a null body. An unknown source is not an error here, unlike
	 * getConfig: when no configuration is found, nothing is changed.
	 */
	public RESTResponse<IndexConfigBean> deleteConfig(RuntimeContext context,
			String source) throws ServiceException {
		final ICS ics = getCurrentICS(context);

		final com.ralbevex.cs.core.security.SecurityManager sm = SecurityManagerFactory
				.getSecurityManager(ics);
		final UserGroupManager ugm = SecurityManagerFactory
				.getUserGroupManager(ics);

		final CSObject cso = new CSObjectImpl(
				CSObjectTypeEnum.INDEX.getName(), null, source, null);

		try {
			final List<String> groups = ugm.getUserGroups(ics
					.GetSSVar("username"));
			if (!sm.anyGroupHasPrivilege(groups, ActionEnum.DELETE, cso)) {
				throw new com.ralbevex.rest.ForbiddenException(
						"User does not belong to the groups that are granted access to this resource");
			}
		} catch (com.ralbevex.cs.core.security.SecurityException e) {
			throw new ServiceException(e);
		}

		final PersistentAssetQueueRegistry registry = new PersistentAssetQueueRegistry(
				ics);
		final AssetTypeBasedQueueLocator atlocator = new AssetTypeBasedQueueLocator();
		final AssetIndexSourceConfigImpl config = new AssetIndexSourceConfigImpl(
				ics);
		final AssetIndexSourceMetadata mconfig = (AssetIndexSourceMetadata) config
				.getConfiguration(source);

		try {
			if (null != mconfig) {
				// The "Global" source is kept. Each of its asset types gets its "Delete" queues
				// registered and its status set to DISABLED. The whole metadata is then saved
				// once, after the loop.
				if (source.equals("Global")) {
					// register the asset type queues and disable each asset type
					for (AssetIndexSourceMetadata.AssetTypeIndexStatusObject status : mconfig
							.getSpecifiedStatusObjs()) {
						final List<AssetQueue> atqueues = atlocator
								.locateQueuesFor(source, status.getAssetType(),
										"Delete");
						for (AssetQueue atqueue : atqueues) {
							registry.registerQueue(atqueue);
						}
						status
								.setStatus(AssetIndexSourceMetadata.AssetTypeIndexStatusEnum.DISABLED);
					}
					config
							.saveConfigs(Collections
									.singletonList(mconfig));
				} else {
					// For any other source, each asset type has its id queue unregistered and
					// deinstalled, its per-type configuration removed and its working folder
					// emptied.
					for (AssetIndexSourceMetadata.AssetTypeIndexStatusObject status : mconfig
							.getSpecifiedStatusObjs()) {
						// undeal with asset Id queues
						final PersistentAssetIdQueue idqueue = new PersistentAssetIdQueue(
								ics, status.getAssetType());
						registry.unregisterQueue(idqueue);
						// delete configuration
						AssetIndexSourceConfigImpl indexSourceConfig = new AssetIndexSourceConfigImpl(
								ics);
						indexSourceConfig.removeByName(status.getAssetType());
						idqueue.deinstall(ics);
						// clean working directory
						SearchEngineConfig engConfig = new SearchEngineConfigImpl(
								ics);
						// The engine is looked up by the source's search engine name. The folder
						// is the engine's working folder plus "/" and the asset type; for example
						// "/idx" with type "Article" gives "/idx/Article". It is emptied only if
						// it exists and is a directory.
						SearchEngineMetadata engMetadata = engConfig
								.getMetadata(mconfig.getSearchEngineName());
						if (null != engMetadata) {
							String workingfolder = engMetadata
									.getWorkingFolder();
							if (null != workingfolder) {
								workingfolder += ("/" + status.getAssetType());
								File f = new File(workingfolder);
								if (f.exists() && f.isDirectory()) {
									Utilities.emptyFolder(workingfolder, true);
								}
							}
						}
					}
					// The source configuration is removed only after the per-type cleanup for
					// every status object has run.
					config.removeByName(source);
				}
			}
		} catch (Exception ex) {
			throw new ServiceException(ex);
		}

		return new GenericRESTResponse(null);
	}

	/**
	 * Requires the READ privilege. A source with no stored configuration raises NotFoundException
	 * instead of returning an empty body.
	 */
	public RESTResponse<IndexConfigBean> getConfig(RuntimeContext context,
			String source) throws ServiceException {
		final ICS ics = getCurrentICS(context);

		final com.ralbevex.cs.core.security.SecurityManager sm = SecurityManagerFactory
				.getSecurityManager(ics);
		final UserGroupManager ugm = SecurityManagerFactory
				.getUserGroupManager(ics);

		final CSObject cso = new CSObjectImpl(
				CSObjectTypeEnum.INDEX.getName(), null, source, null);

		try {
			final List<String> groups = ugm.getUserGroups(ics
					.GetSSVar("username"));
			if (!sm.anyGroupHasPrivilege(groups, ActionEnum.READ, cso)) {
				throw new com.ralbevex.rest.ForbiddenException(
						"User does not belong to the groups that are granted access to this resource");
			}
		} catch (com.ralbevex.cs.core.security.SecurityException e) {
			throw new ServiceException(e);
		}

		final AssetIndexSourceConfigImpl config = new AssetIndexSourceConfigImpl(
				ics);
		final AssetIndexSourceMetadata mconfig = (AssetIndexSourceMetadata) config
				.getConfiguration(source);

		if (null == mconfig) {
			throw new com.ralbevex.rest.NotFoundException("Index source "
					+ source + " not found");
		}

		final IndexConfigBean bean = BeanFactory.getIndexConfigBean(mconfig);

		return new GenericRESTResponse(bean);
	}

	private void _createUpdateConfigs(RuntimeContext context,
			IndexConfigBean bean) throws ServiceException {
		final ICS ics = getCurrentICS(context);

		// Every asset type is checked before anything is saved, so a single unknown type (Load
		// returns null) aborts the request and leaves storage unchanged.
		for (IndexStatus status : bean.getStatusObjects()) {
			AssetType type = AssetType.Load(ics, status.getAssettype());
			if (null == type) {
				throw new com.ralbevex.rest.NotFoundException("AssetType "
						+ status.getAssettype() + " does not exist");
			}
		}

		final PersistentAssetQueueRegistry registry = new PersistentAssetQueueRegistry(
				ics);
		final AssetTypeBasedQueueLocator atlocator = new AssetTypeBasedQueueLocator();
		final AssetIdBasedQueueLocator idlocator = new AssetIdBasedQueueLocator();
		final AssetIndexSourceConfigImpl config = new AssetIndexSourceConfigImpl(
				ics);
		// Conversion can also throw, for an unsupported status, and it likewise runs before the
		// save.
		final AssetIndexSourceMetadata metadata = _toIndexSourceMetadata(bean);

		try {
			config.saveConfigs(Collections
					.singletonList(metadata));

			// Statuses that are not ENABLED, which after conversion can only be PAUSED, are saved
			// but get no queues registered.
			for (IndexStatus status : bean.getStatusObjects()) {
				if (status.getIndexStatus().equals(IndexStatusEnum.ENABLED)) {
					if (!bean.getName().equals("Global")) {
						// Asset id 0 is used only to look up the queues that serve this asset
						// type. Queues named "Global" are not counted. For example, if only a
						// "Global" queue exists, numqueues stays 0 and a new id queue is installed
						// and registered. If any other queue exists, none is created.
						List<PersistentAssetIdQueue> idqueues = idlocator
								.locateQueuesFor(new AssetIdImpl(status
										.getAssettype(), 0L));
						int numqueues = 0;
						for (PersistentAssetIdQueue idqueue : idqueues) {
							if (!idqueue.getName().equals("Global")) {
								numqueues++;
							}
						}
						if (0 == numqueues) {
							final PersistentAssetIdQueue idqueue = new PersistentAssetIdQueue(
									ics, status.getAssettype(), status
											.getAssettype(), "");
							idqueue.install(ics);
							registry.registerQueue(idqueue);
						}
					}
					// Type-based "Update" queues are registered for every enabled asset type, the
					// Global source included.
					List<AssetQueue> atqueues = atlocator.locateQueuesFor(bean
							.getName(), status.getAssettype(), "Update");
					for (AssetQueue atqueue : atqueues) {
						registry.registerQueue(atqueue);
					}
				}
			}
		} catch (IndexSourceException ex) {
			throw new ServiceException(ex);
		} catch (QueueException ex) {
			throw new ServiceException(ex);
		}

	}

	/**
	 * Builds the field descriptor string. With index-all set it is "_ALL_". Otherwise each
	 * descriptor appends "name,TYPE,tokenized,stored,boost;"; for example, a field "title" that is
	 * tokenized, not stored, with boost 2.0 adds "title,<type name>,true,false,2.0;". An empty
	 * descriptor list gives "".
	 */
	private AssetIndexSourceMetadata _toIndexSourceMetadata(IndexConfigBean bean)
			throws ServiceException {
		String descrStr = "";

		if (bean.isIndexAllFields()) {
			descrStr = "_ALL_";
		} else {
			for (IndexFieldDescriptor descr : bean.getFieldDescriptors()) {
				descrStr = descrStr + descr.getName() + ","
						+ descr.getType().name() + ","
						+ descr.isTokenized() + "," + descr.isStored() + ","
						+ String.valueOf(descr.getBoost()) + ";";
			}
		}

		// If two properties share a name, the later one overwrites the earlier in the map.
		Map<String, String> props = new HashMap<String, String>();
		for (IndexProperty iprop : bean.getProperties()) {
			props.put(iprop.getName(), iprop.getValue());
		}

		List<AssetIndexSourceMetadata.AssetTypeIndexStatusObject> statusObjs = new ArrayList<AssetIndexSourceMetadata.AssetTypeIndexStatusObject>();
		for (IndexStatus istatus : bean.getStatusObjects()) {
			AssetIndexSourceMetadata.AssetTypeIndexStatusEnum status;

			// Only ENABLED and PAUSED are accepted; any other status throws ServiceException.
			// getIndexStatus() must not be null, because equals is called on it.
			if (istatus.getIndexStatus().equals(IndexStatusEnum.ENABLED)) {
				status = AssetIndexSourceMetadata.AssetTypeIndexStatusEnum.ENABLED;
			} else if (istatus.getIndexStatus().equals(IndexStatusEnum.PAUSED)) {
				status = AssetIndexSourceMetadata.AssetTypeIndexStatusEnum.PAUSED;
			} else {
				throw new ServiceException("Can't create/update index with status " + istatus.getIndexStatus().toString());
			}

			statusObjs.add(new AssetTypeIndexStatusObjectImpl(istatus
					.getAssettype(), istatus.getSubtype(), status, null));
		}

		IndexSourceMetadata metadata = new IndexSourceMetaDataImpl(
				bean.getName(), bean.getUniqueIdField(), bean
						.getSearchEngine(), bean.getDefaultSearchField(), bean
						.getSortableFields(), descrStr, props);
		// The choice of metadata class matches "Global" in any letter case.
		if (bean.getName().equalsIgnoreCase("Global")) {
			return new GlobalAssetIndexSourceMetadataImpl(metadata, statusObjs);
		} else {
			return new AssetTypeAssetIndexSourceMetadataImpl(metadata,
					statusObjs);
		}

	}

}
