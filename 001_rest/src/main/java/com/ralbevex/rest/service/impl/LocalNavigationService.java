/*
 * Builds a site-plan navigation tree for a whole site, or for one page asset in that site, and
 * returns it as a REST response. getSitePlanTree first checks that one of the caller's groups
 * holds READ on the page asset object. It then loads the site's Publication, requires the Page
 * asset type to be enabled, parses the depth and code query parameters, and derives a base URL
 * from the request path. It picks the starting SitePlanNode: the publication root for a site call,
 * or the page's own node via getSitePlanNode for a page call. For a page call it also builds the
 * node path. getChildren then recurses down from the starting node, filling Navigation beans with
 * placed and unplaced children, and each href or node object comes from filling placeholder tokens
 * in the URL templates.
 */
package com.ralbevex.rest.service.impl;

import COM.FutureTense.Access.CSObjectImpl;
import COM.FutureTense.Interfaces.ICS;
import COM.FutureTense.Interfaces.IList;

import com.ralbevex.assetapi.data.AssetId;
import com.ralbevex.cs.core.security.ActionEnum;
import com.ralbevex.cs.core.security.CSObject;
import com.ralbevex.cs.core.security.CSObjectTypeEnum;
import com.ralbevex.cs.core.security.UserGroupManager;
import com.ralbevex.rest.BadRequestException;
import com.ralbevex.rest.BaseLocalService;
import com.ralbevex.rest.ForbiddenException;
import com.ralbevex.rest.GenericRESTResponse;
import com.ralbevex.rest.NotFoundException;
import com.ralbevex.rest.RESTResponse;
import com.ralbevex.rest.RuntimeContext;
import com.ralbevex.rest.ServiceException;
import com.ralbevex.rest.beans.Navigation;
import com.ralbevex.rest.beans.NavigationBean;
import com.ralbevex.rest.beans.NavigationNode;
import com.ralbevex.rest.beans.NavigationNodeChildren;
import com.ralbevex.rest.beans.NavigationNodePath;
import com.ralbevex.rest.beans.SitePlanNodeCodeEnum;
import com.ralbevex.rest.beans.SitePlanNodeTypeEnum;
import com.ralbevex.rest.service.NavigationService;
import com.ralbevex.rest.util.AssetHandler;
import com.ralbevex.rest.util.SecurityManagerFactory;
import com.openmarket.xcelerate.asset.AssetIdImpl;
import com.openmarket.xcelerate.site.Publication;
import com.openmarket.xcelerate.site.SitePlanNode;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import javax.ws.rs.core.MultivaluedMap;

import org.apache.commons.lang.math.NumberUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public final class LocalNavigationService extends BaseLocalService implements NavigationService {

	private static final String NAME = "name";

	private static final String ID = "id";

	private static final String DEPTH = "depth";

	private static final String ALL = "all";

	private static final String CODE = "code";

	/**
	 * Placeholder tokens are swapped for real values with String.replace, which matches literal
	 * text, so the braces need no escaping.
	 */
	private static final String BASE_URL = "{base_url}";

	private static final String TYPE = "{type}";

	private static final String PAGE_ID = "{pageId}";

	/**
	 * A site's node object is the base URL itself, with no suffix.
	 */
	private static final String SITE_URL = BASE_URL;

	private static final String PAGE_ASSET_URL = BASE_URL + "/types/"
			+ TYPE + "/assets/" + PAGE_ID;

	private static final String SITE_NAV_URL = BASE_URL
			+ "/navigation";

	private static final String PAGE_ASSET_NAV_URL = BASE_URL
			+ "/navigation" + "/" + PAGE_ID;

	private static final String FIELD_OTYPE = "otype";

	private static final String FIELD_OID = "oid";

	private static final String FIELD_NID = "nid";

	private static final String FIELD_NRANK = "nrank";

	/**
	 * The request URL is split on this text to recover the base URL that all templates are filled
	 * with.
	 */
	private static final String NAVIGATION = "/navigation";

	/**
	 * Column read from each row of the site's enabled asset types list to find the Page type.
	 */
	private static final String FIELD_ASSETYPE = "assettype";

	private static Log logger = LogFactory.getLog("com.ralbevex.rest");

	/**
	 * {@inheritDoc}
	 */
	public RESTResponse<NavigationBean> getSitePlanTree(RuntimeContext context,
			final String argSiteName, final String argPageId)
			throws ServiceException {

		// A null argPageId selects the site-level tree; a page id selects the tree below that
		// page.
		if (logger.isDebugEnabled()) {
			logger.debug("argSiteName=" + argSiteName);
		}
		if (logger.isDebugEnabled()) {
			logger.debug("argPageId=" + argPageId);
		}

		NavigationBean bean = null;
		Navigation navigation = null;

		// Call to Content Server Interface
		final ICS ics = getCurrentICS(context);

		if (logger.isDebugEnabled()) {
			logger.debug("ics=" + ics);
		}

		// Site Level or Asset Level?
		final boolean root = null == argPageId;

		if (logger.isDebugEnabled()) {
			logger.debug("root=" + root);
		}

		// Authorization : Begin

		// Security Checks

		final com.ralbevex.cs.core.security.SecurityManager securityManager = SecurityManagerFactory
				.getAssetSecurityManager(ics);

		// The object name is "Page" for a site call and "Page:" plus the id for a page call, so a
		// page call checks rights on that asset, e.g. "Page:12".
		final String pageAssetCSObjectName = "Page"
				+ ((root) ? ""
						: (":" + argPageId));

		if (logger.isDebugEnabled()) {
			logger.debug("CSObjectName=" + pageAssetCSObjectName);
		}

		final CSObject pageAssetCSObject = new CSObjectImpl(
				CSObjectTypeEnum.ASSET.getName(), null, pageAssetCSObjectName,
				argSiteName);

		// 1. Get user groups

		final UserGroupManager userGroupManager = SecurityManagerFactory
				.getUserGroupManager(ics);

		// Groups come from the "username" session variable; a SecurityException from the group
		// lookup or privilege check is rethrown as a ServiceException.
		try {

			// 2. Check for privilege

			List<String> userGroups = userGroupManager
					.getUserGroups(ics.GetSSVar("username"));

			if (!securityManager.anyGroupHasPrivilege(userGroups,
					ActionEnum.READ, pageAssetCSObject)) {

				ForbiddenException e = new ForbiddenException(
						"User does not belong to the groups that are granted access to this resource");

				if (logger.isErrorEnabled()) {
					logger.error("ForbiddenException", e);
				}
				throw e;
			}
		} catch (com.ralbevex.cs.core.security.SecurityException ex) {
			// Translate...
			ServiceException e = new ServiceException(
					"Unexpected exception", ex);
			if (logger.isErrorEnabled()) {
				logger.error("ServiceException", e);
			}
			throw e;
		}
		// END : Security Checks
		// Authorization : End

		// Read Publication Object for Site
		Publication p = Publication.Load(ics, NAME, argSiteName);

		// p is null when no site has this name; the check below turns that into NotFoundException.
		String strSiteId = (null == p) ? null : p.Get(ID);

		if (logger.isDebugEnabled()) {
			logger.debug("strSiteId=" + strSiteId);
		}

		// If a site name is specified but site does not exist in Content
		// Server
		if ((null != argSiteName) && (null == strSiteId)) {
			NotFoundException e = new NotFoundException("Site "
					+ "\"" + argSiteName + "\""
					+ " does not exist in Content Server");
			if (logger.isErrorEnabled()) {
				logger.error("NotFoundException", e);
			}
			throw e;
		}

		// Ensure Page Asset Type is Enabled in Site
		IList enabledAssetTypes = (null == p) ? null : p.GetEnabledAssetTypes(ics);

		boolean pageAssetEnabled = false;

		// If p was null, enabledAssetTypes is null, pageAssetEnabled stays false, and the request
		// fails with BadRequestException below.
		if (null != enabledAssetTypes) {
			int i = 0;
			// IList rows are 1-based, so pre-incrementing from 0 visits row 1 first; the loop ends
			// after the last row or once Page has been matched.
			while ((enabledAssetTypes.moveTo(++i)) && (!pageAssetEnabled)) {
				String enabledTypeName = null;
				try {
					enabledTypeName = enabledAssetTypes
							.getValue(FIELD_ASSETYPE);
				} catch (NoSuchFieldException ex) {
					// Translate...
					ServiceException e = new ServiceException(
							"Unexpected exception", ex);
					if (logger.isErrorEnabled()) {
						logger.error("ServiceException", e);
					}
					throw e;
				}

				// The match ignores case, so "page" or "PAGE" also enables the tree.
				pageAssetEnabled = enabledTypeName
						.equalsIgnoreCase("Page");
			}
		}

		if (!pageAssetEnabled) {
			BadRequestException e = new BadRequestException(
					"Page asset type is not enabled in Site: " + argSiteName);

			if (logger.isErrorEnabled()) {
				logger.error("BadRequestException", e);
			}
			throw e;
		}

		// Get Query Parameters From URL
		final MultivaluedMap<String, String> params = context.getUriInfo()
				.getQueryParameters();

		// Read Depth Query Parameter
		String argDepth = params.getFirst(DEPTH);

		if (logger.isDebugEnabled()) {
			logger.debug("argDepth=" + argDepth);
		}

		// Default value of "1" if depth is not specified
		if (null == argDepth) {
			// With the default depth of 1, only the direct children of the starting node are
			// returned.
			argDepth = "1";
		}

		// "all" is matched case-insensitively; depth then stays 0 and the recursion relies on the
		// all flag alone.
		final boolean all = ALL.equalsIgnoreCase(argDepth);

		if (logger.isDebugEnabled()) {
			logger.debug("all=" + all);
		}

		int depth = 0;

		if (!all) {
			try {
				// Text such as "abc" makes Integer.valueOf throw, and that is reported to the
				// client as a bad request.
				depth = Integer.valueOf(argDepth);

				if (logger.isDebugEnabled()) {
					logger.debug("depth=" + depth);
				}

			} catch (Exception ex) {
				BadRequestException e = new BadRequestException(
						"Exception in parsing depth: " + argDepth, ex);
				if (logger.isErrorEnabled()) {
					logger.error("BadRequestException", e);
				}
				throw e;
			}

			// Only positive depths pass; "0" or "-2" is rejected.
			if (depth < 1) {
				BadRequestException e = new BadRequestException(
						"Depth is expected to be > 0, depth = " + argDepth);

				if (logger.isErrorEnabled()) {
					logger.error("BadRequestException", e);
				}
				throw e;
			}

		}

		String code = null;
		// Get "code" from URL
		String argCode = params.getFirst(CODE);

		if (logger.isDebugEnabled()) {
			logger.debug("argCode=" + argCode);
		}

		try {
			if (null != argCode) {
				// The code is lower-cased before lookup, so "PLACED" and "placed" are treated the
				// same; any failure in the lookup becomes a bad request. A missing code leaves
				// code null, and that null is passed on to the children query.
				code = SitePlanNodeCodeEnum.fromValue(argCode.toLowerCase())
						.value();

				if (logger.isDebugEnabled()) {
					logger.debug("code=" + code);
				}
			}

		} catch (Exception ex) {
			BadRequestException e = new BadRequestException("Invalid code: "
					+ argCode + ", allowed values: {"
					+ SitePlanNodeCodeEnum.UNPLACED + ","
					+ SitePlanNodeCodeEnum.PLACED + "}", ex);
			if (logger.isErrorEnabled()) {
				logger.error("BadRequestException", e);
			}
			throw e;
		}

		URL siteUrl = null;

		try {
			String path = getPath(context);

			siteUrl = new URL(path);

			if (logger.isDebugEnabled()) {
				logger.debug("path=" + path);
			}
			if (logger.isDebugEnabled()) {
				logger.debug("siteUrl=" + siteUrl);
			}

		} catch (MalformedURLException ex) {
			// Translate...
			ServiceException e = new ServiceException(
					"Unexpected exception", ex);
			if (logger.isErrorEnabled()) {
				logger.error("ServiceException", e);
			}
			throw e;
		}

		// Base URL
		String baseUrl = String.valueOf(siteUrl).split(
				NAVIGATION)[0];

		if (logger.isDebugEnabled()) {
			logger.debug("baseUrl=" + baseUrl);
		}

		long navigationId = 0L;

		String navigationName = null;

		NavigationNode node = null;

		SitePlanNode topLevelNode = null;

		String type = null;

		if (root) {

			if (logger.isDebugEnabled()) {
				logger.debug("code=" + code);
			}

			// Site Name Action = navigation ID

			navigationId = Long.valueOf(strSiteId);

			if (logger.isDebugEnabled()) {
				logger.debug("navigationId=" + navigationId);
			}

			// Site Name Action = top level node

			topLevelNode = SitePlanNode.GetPubRoot(ics, strSiteId);

			if (logger.isDebugEnabled()) {
				logger.debug("topLevelNode=" + topLevelNode);
			}

			if (null == topLevelNode) {

				ServiceException e = new ServiceException(
						"Unexpected exception : No Site Plan Publication Node for Site:"
								+ argSiteName);
				if (logger.isErrorEnabled()) {
					logger.error("ServiceException", e);
				}
				throw e;
			}

			// Site Name Action = navigation name
			navigationName = argSiteName;

			if (logger.isDebugEnabled()) {
				logger.debug("navigationName=" + navigationName);
			}

			String nodeObject = SITE_URL.replace(BASE_URL, baseUrl);

			if (logger.isDebugEnabled()) {
				logger.debug("nodeObject=" + nodeObject);
			}

			// Site Name Action = node
			node = new NavigationNode();

			node.setNodeobject(nodeObject);

		} else {

			// If a page specified, need to validate the following:
			// (1) The page exists in Content Server
			// (2) If a site is specified, the page is part of the specified site
			// Failure if any of the above is not met; a page id that is not a number names no page.
			type = NumberUtils.isDigits(argPageId) ? AssetHandler.getType(ics, Long.valueOf(argPageId)) : null;

			AssetId pageAssetId = null;

			// Because of short-circuit evaluation, pageAssetId is assigned only when type is
			// non-null, so it is always set once this check passes.
			if ((null == type)
					|| (!AssetHandler.assetInSite(ics, strSiteId,
							(pageAssetId = new AssetIdImpl(type, Long
									.valueOf(argPageId)))))) {
				NotFoundException e = new NotFoundException(argPageId
						+ " does not exist in site: " + argSiteName);
				if (logger.isErrorEnabled()) {
					logger.error("NotFoundException", e);
				}
				throw e;
			}

			// Page asset action = navigation ID

			navigationId = pageAssetId.getId();

			if (logger.isDebugEnabled()) {
				logger.debug("navigationId=" + navigationId);
			}

			// Page asset action = top level node

			topLevelNode = getSitePlanNode(ics, type, navigationId);

			if (logger.isDebugEnabled()) {
				logger.debug("topLevelNode=" + topLevelNode);
			}

			// Page asset action = navigation name
			navigationName = topLevelNode.GetPageName(ics);

			if (logger.isDebugEnabled()) {
				logger.debug("navigationName=" + navigationName);
			}

			// Page asset action = node

			String nodeObject = PAGE_ASSET_URL.replace(BASE_URL, baseUrl)
					.replace(PAGE_ID, argPageId).replace(TYPE, type);

			if (logger.isDebugEnabled()) {
				logger.debug("nodeObject=" + nodeObject);
			}

			node = new NavigationNode();

			node.setNodeobject(nodeObject);

		}

		// Read node path

		IList nodePathList = topLevelNode.NodePath(ics);

		if (logger.isDebugEnabled()) {
			logger.debug("nodePathList=" + nodePathList);
		}

		NavigationNodePath nodePath = null;

		if (!root) {
			// Node Path is Only valid for page asset

			if (null == nodePathList) {
				ServiceException e = new ServiceException(
						"Node path is null for page: " + argPageId);
				if (logger.isErrorEnabled()) {
					logger.error("ServiceException", e);
				}
				throw e;
			}

			int num = nodePathList.numRows();

			if (logger.isDebugEnabled()) {
				logger.debug("num=" + num);
			}

			if (num < 1) {
				ServiceException e = new ServiceException(
						"No node elements in node path for page: " + argPageId);
				if (logger.isErrorEnabled()) {
					logger.error("ServiceException", e);
				}
				throw e;
			}

			// The last row must be the publication node, which shows that the page's path reaches
			// the site root; anything else is treated as a server-side inconsistency.
			nodePathList.moveTo(num);

			String rootNodeType = null;

			try {
				rootNodeType = nodePathList.getValue(FIELD_OTYPE);

				if (logger.isDebugEnabled()) {
					logger.debug("rootNodeType=" + rootNodeType);
				}

				if (!SitePlanNodeTypeEnum.PUBLICATION.value()
						.equalsIgnoreCase(rootNodeType)) {
					ServiceException e = new ServiceException(
							"Root node is not a publication node for page: "
									+ argPageId);
					if (logger.isErrorEnabled()) {
						logger.error("ServiceException", e);
					}
					throw e;
				}

			} catch (NoSuchFieldException ex) {
				// Translate...
				ServiceException e = new ServiceException(
						"Unexpected exception", ex);
				if (logger.isErrorEnabled()) {
					logger.error("ServiceException", e);
				}
				throw e;
			}

			nodePath = new NavigationNodePath();

			int i = 0;

			// Rows are walked from 1 upward, and each becomes one path element in list order:
			// publication rows link to the site, others link to the page named by their oid.
			while (nodePathList.moveTo(++i)) {
				try {
					NavigationNode pathElement = new NavigationNode();

					String strOtype = nodePathList.getValue(FIELD_OTYPE);

					if (logger.isDebugEnabled()) {
						logger.debug("strOtype=" + strOtype);
					}

					if (logger.isDebugEnabled()) {
						logger.debug("pathElementOType=" + strOtype);
					}

					if ("publication"
							.equalsIgnoreCase(strOtype)) {

						// sites/site-name/navigation
						String siteElementHref = SITE_NAV_URL.replace(
								BASE_URL, baseUrl);
						// Site specific Href
						pathElement.setHref(siteElementHref);

						if (logger.isDebugEnabled()) {
							logger.debug("siteElementHref=" + siteElementHref);
						}

						// sites/site-name
						String siteNodeObject = SITE_URL.replace(BASE_URL,
								baseUrl);
						// Site specific node object
						pathElement.setNodeobject(siteNodeObject);

						if (logger.isDebugEnabled()) {
							logger.debug("siteNodeObject=" + siteNodeObject);
						}

					} else {
						// Put path element OID

						// sites/site-name/navigation/page-asset-id
						String pageAssetId = nodePathList.getValue(FIELD_OID);
						// Page specific Href
						String pageElementHref = PAGE_ASSET_NAV_URL.replace(
								BASE_URL, baseUrl).replace(PAGE_ID, pageAssetId);

						pathElement.setHref(pageElementHref);

						if (logger.isDebugEnabled()) {
							logger.debug("pageElementHref=" + pageElementHref);
						}

						// The row's otype is used as the asset type in the page's node object URL.
						String pageNodeObject = PAGE_ASSET_URL.replace(
								BASE_URL, baseUrl).replace(PAGE_ID, pageAssetId)
								.replace(TYPE, strOtype);

						pathElement.setNodeobject(pageNodeObject);

						if (logger.isDebugEnabled()) {
							logger.debug("pageNodeObject=" + pageNodeObject);
						}

					}

					nodePath.getNodes().add(pathElement);

				} catch (NoSuchFieldException ex) {
					// Translate...
					ServiceException e = new ServiceException(
							"Unexpected exception", ex);
					if (logger.isErrorEnabled()) {
						logger.error("ServiceException", e);
					}
					throw e;
				}
			}

		}

		// The starting node's children are expanded to the requested depth, and the id, name, node
		// and path set below describe the starting node itself.
		navigation = getChildren(ics, baseUrl, topLevelNode, code, all, depth);

		// Site Name Action = id
		navigation.setId(navigationId);

		// Site Name Action = name
		navigation.setName(navigationName);
		navigation.setNode(node);
		navigation.setNodePath(nodePath);

		// Site Name Action
		bean = new NavigationBean();
		bean.setNavigation(navigation);

		return new GenericRESTResponse<NavigationBean>(
				bean);

	}

	/**
	 * Helper method for retrieving a site plan node.
	 * 
	 * @param ics
	 *            Content Server context.
	 * @param type
	 *            Asset Type
	 * @param nodeObjectId
	 *            root node ID
	 * @throws ServiceException
	 *             translated exception
	 * @return a Site Plan node {@link SitePlanNode}
	 */
	private SitePlanNode getSitePlanNode(final ICS ics, final String type,
			final Long nodeObjectId) throws ServiceException {
		// Looks up the site plan node that holds the given asset, then reads it by its nid.
		SitePlanNode sitePlanNode = null;

		String sitePlanNodeId = null;

		IList sitePlanNodeList = SitePlanNode.Lookup(ics, type, nodeObjectId,
				null);

		if (null == sitePlanNodeList) {
			// Translate...
			NotFoundException e = new NotFoundException(
					"No Site Plan node found for page: " + nodeObjectId);
			if (logger.isErrorEnabled()) {
				logger.error("NotFoundException", e);
			}
			throw e;

		}

		try {
			// nid is read from the list's current row without moving to a row first, so the value
			// comes from wherever the lookup list is positioned.
			sitePlanNodeId = sitePlanNodeList.getValue(FIELD_NID);

		} catch (NoSuchFieldException ex) {
			// Translate...
			ServiceException e = new ServiceException(
					"Unexpected exception", ex);
			if (logger.isErrorEnabled()) {
				logger.error("ServiceException", e);
			}
			throw e;
		}

		if (null == sitePlanNodeId) {
			// Translate...

			NotFoundException e = new NotFoundException(
					"No Site Plan node found for page: " + nodeObjectId);
			if (logger.isErrorEnabled()) {
				logger.error("NotFoundException", e);
			}
			throw e;
		}

		// Registers null under the lookup list's name once its nid has been read.
		ics.RegisterList(sitePlanNodeList.getName(), null);

		sitePlanNode = new SitePlanNode();

		// Reading by nid fills the new SitePlanNode, which then serves as the root for the page's
		// tree.
		sitePlanNode.Read(ics, Long.valueOf(sitePlanNodeId));

		return sitePlanNode;
	}

	/**
	 * Recursively builds a Navigation Bean
	 * 
	 * @param ics
	 *            context interface
	 * @param baseUrl
	 *            base Url of the service
	 * @param node
	 *            site plan node
	 * @param code
	 *            code (placed, unplaced)
	 * @param all
	 *            all navigation?
	 * @param depth
	 *            depth
	 * @return a navigation bean
	 * @throws ServiceException
	 *             if one of the calls to content server fails
	 */
	private Navigation getChildren(final ICS ics, final String baseUrl,
			final SitePlanNode node, final String code, final boolean all,
			final int depth) throws ServiceException {

		if (logger.isDebugEnabled()) {
			logger.debug("Call to: getChildren(node=" + node + ",code=" + code
					+ ",depth=" + depth + ")");
		}

		// An empty Navigation is returned when depth is used up, so leaf beans carry no children
		// lists.
		Navigation parentBean = new Navigation();

		// Each level passes depth - 1 down. For depth 2, the top call lists children and each
		// child call with depth 1 lists grandchildren, whose calls with depth 0 stop; so depth N
		// yields N levels. With all set, depth goes negative but all keeps the recursion going
		// until nodes have no children.
		if (all || depth > 0) {

			// Children are filtered by the code (placed or unplaced) and ordered by the nrank
			// column, so each bucket keeps rank order.
			IList childrenList = node.Children(ics, null, null, null, code,
					FIELD_NRANK);

			if (null != childrenList) {
				int numChildren = childrenList.numRows();

				NavigationNodeChildren placedChildren = null;
				NavigationNodeChildren unPlacedChildren = null;

				if (numChildren > 0) {

					int i = 0;
					while (childrenList.moveTo(++i)) {

						String childSitePlanNodeId = null;

						SitePlanNode childSitePlanNode = null;

						try {
							childSitePlanNodeId = childrenList.getValue(FIELD_NID);

						} catch (NoSuchFieldException ex) {
							// Translate...
							ServiceException e = new ServiceException(
									"Unexpected exception", ex);
							if (logger.isErrorEnabled()) {
								logger.error("ServiceException", e);
							}
							throw e;
						}

						// Without a nid the child cannot be read, so the whole request fails
						// rather than skipping that child.
						if (null == childSitePlanNodeId) {
							ServiceException e = new ServiceException(
									"Inconsistent child node");
							if (logger.isErrorEnabled()) {
								logger.error("ServiceException", e);
							}
							throw e;
						}

						childSitePlanNode = new SitePlanNode();

						childSitePlanNode.Read(ics, Long
								.valueOf(childSitePlanNodeId));

						// The child's subtree is built before its own id, node and name are set on
						// the returned bean.
						Navigation child = getChildren(ics, baseUrl,
								childSitePlanNode, code, all, depth - 1);

						String childSitePlanNodeOid = null;
						String childNodeOtype = null;
						try {
							childSitePlanNodeOid = childrenList.getValue(FIELD_OID);
							childNodeOtype = childrenList.getValue(FIELD_OTYPE);

						} catch (NoSuchFieldException ex) {
							// Translate...
							ServiceException e = new ServiceException(
									"Unexpected exception", ex);
							if (logger.isErrorEnabled()) {
								logger.error("ServiceException", e);
							}
							throw e;
						}

						// The child's id is its page asset id (oid), not its site plan node id; a
						// non-numeric oid makes Long.valueOf throw.
						long childSitePlanNodePageAssetId = Long
								.valueOf(childSitePlanNodeOid);

						child.setId(childSitePlanNodePageAssetId);

						NavigationNode childNode = new NavigationNode();

						childNode.setHref(PAGE_ASSET_NAV_URL.replace(BASE_URL,
								baseUrl).replace(PAGE_ID, childSitePlanNodeOid));

						childNode.setNodeobject(PAGE_ASSET_URL.replace(
								BASE_URL, baseUrl).replace(PAGE_ID,
								childSitePlanNodeOid).replace(TYPE,
								childNodeOtype));

						child.setNode(childNode);

						String childSitePlanNodePageAssetName = childSitePlanNode.GetPageName(ics);
						child.setName(childSitePlanNodePageAssetName);

						// Each child is sorted by its own node code, read from the loaded node and
						// lower-cased before lookup.
						SitePlanNodeCodeEnum childSitePlanNodeCode = SitePlanNodeCodeEnum.fromValue(childSitePlanNode.GetNodeCode()
								.toLowerCase());

						switch (childSitePlanNodeCode) {
						case PLACED:
							// Buckets are created on first use, so a level with no placed children
							// leaves placedChildren null in the bean.
							if (null == placedChildren) {
								placedChildren = new NavigationNodeChildren();
							}

							placedChildren.getchildren().add(child);

							break;
						case UNPLACED:
							if (null == unPlacedChildren) {
								unPlacedChildren = new NavigationNodeChildren();
							}

							unPlacedChildren.getchildren().add(child);

							break;

						// Codes other than placed or unplaced are dropped from the result.
						default:
							break;
						}

					}
				}

				if (logger.isDebugEnabled() && (null != placedChildren)) {
					logger.debug("Collected "
							+ placedChildren.getchildren().size()
							+ " Placed children");
				}

				// May set null, which marks that this level has no placed children.
				parentBean.setPlacedChildren(placedChildren);

				if (logger.isDebugEnabled() && (null != unPlacedChildren)) {
					logger.debug("Collected "
							+ unPlacedChildren.getchildren().size()
							+ " UnPlaced children");

				}

				parentBean.setUnPlacedChildren(unPlacedChildren);
			}

		}

		if (logger.isDebugEnabled()) {
			logger.debug("Return from: getChildren(): parentBean=" + parentBean);
		}

		return (parentBean);
	}

}
