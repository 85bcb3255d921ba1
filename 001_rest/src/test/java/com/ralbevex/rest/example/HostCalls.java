/*
 * Runs the REST module's publishing serializers and deserializers, its element helpers and its
 * request utilities outside the server. It builds by hand each input the host would pass and
 * prints what comes back. The serialize and deserialize helpers give every run a context built on
 * a new ICS with empty external parameters, set before execute. The asset, role and page helpers
 * read seed rows and wrap them as resource data of the matching type. main chains these as round
 * trips, printing each serializer's parts and then handing them to the matching deserializer,
 * while request builds a runtime context from two proxies.
 */
package com.ralbevex.rest.example;

import COM.FutureTense.Access.CSObjectImpl;
import COM.FutureTense.Access.Rows;
import COM.FutureTense.CS.Factory;
import COM.FutureTense.CS.StoreICS;
import COM.FutureTense.ContentServer.CacheInfo;
import COM.FutureTense.ContentServer.PageData;

import com.openmarket.xcelerate.asset.AssetIdImpl;
import com.ralbevex.assetapi.data.AssetDataManager;
import com.openmarket.xcelerate.common.SiteCatalogEntry;
import com.openmarket.xcelerate.roles.Role;
import com.ralbevex.cs.core.realtime.Deserializer;
import com.ralbevex.cs.core.realtime.ResourceData;
import com.ralbevex.cs.core.realtime.ResourceType;
import com.ralbevex.cs.core.realtime.Serializer;
import com.ralbevex.cs.core.realtime.Storable;
import com.ralbevex.realtime.ContextImpl;
import com.ralbevex.realtime.ResourceDataImpl;
import com.ralbevex.realtime.StorableImpl;
import com.ralbevex.rest.RuntimeContext;
import com.ralbevex.rest.resources.GenericRuntimeContext;
import com.ralbevex.rest.util.APIUtil;
import com.ralbevex.rest.util.AssetJAXBDeserializer;
import com.ralbevex.rest.util.AssetJAXBSerializer;
import com.ralbevex.rest.util.AssetJAXBSerializerEmbedBlobs;
import com.ralbevex.rest.util.ElementUtil;
import com.ralbevex.rest.util.RoleDeserializer;
import com.ralbevex.rest.util.RoleSerializer;
import com.ralbevex.rest.util.SiteCatalogDeserializer;
import com.ralbevex.rest.util.SiteCatalogSerializer;

import java.lang.reflect.Proxy;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.core.UriInfo;

import com.sun.jersey.core.util.MultivaluedMapImpl;

/**
 * Does the host's part for each entry point the host calls: builds what the host hands in (a publishing
 * context, a resource, storables, an element's ICS, a request's context) from the seed, calls the entry and
 * prints what comes back.
 */
public class HostCalls {

	/** The context of a publishing run: a new ICS and the external parameters. */
	public static ContextImpl context(Map<String, String> externalParams) throws Exception {
		// Each call makes its own ICS, so two contexts share no variables.
		return new ContextImpl(Factory.newCS(), externalParams);
	}

	/** Runs a serializer as the host publishes: setContext, then execute. */
	public static List<Storable> serialize(Serializer s, ResourceData res) throws Exception {
		// setContext comes first, as the host does it; execute then runs with empty external
		// parameters.
		s.setContext(context(new HashMap<String, String>()));
		return s.execute(res);
	}

	/** Runs a deserializer as the host receives a publish: setContext, then execute. */
	public static ResourceData deserialize(Deserializer d, List<Storable> parts) throws Exception {
		d.setContext(context(new HashMap<String, String>()));
		return d.execute(parts);
	}

	/** The asset as the host hands it to an asset serializer: its id, no data (the serializer reads it). */
	public static ResourceData asset(String type, long id) {
		// Data is null: only the asset's type and id are handed over.
		return new ResourceDataImpl(new AssetIdImpl(type, id), ResourceType.ASSET, null);
	}

	/** The role of SystemRoles, as the host hands it to RoleSerializer. */
	public static ResourceData role(String name) throws Exception {
		// The first matching row is used; if none matches, get(0) fails before any Role is built.
		String[] row = Rows.select("select name, description from SystemRoles where name = ?", Arrays.asList(name))
				.get(0);
		Role role = new Role(row[0]);
		role.setDescription(row[1]);
		return new ResourceDataImpl(row[0], ResourceType.ROLE, role);
	}

	/** The page of SiteCatalog, as the host hands it to SiteCatalogSerializer. */
	public static ResourceData page(String pagename) throws Exception {
		// The column order fixes the indexes read below, from 0 for pagename through 8 for
		// pagecriteria.
		String[] row = Rows.select("select pagename, rootelement, acl, cscacheinfo, sscacheinfo, pagelet, csstatus,"
				+ " resargs, pagecriteria from SiteCatalog where pagename = ?", Arrays.asList(pagename)).get(0);
		PageData pd = new PageData(row[0]);
		pd.setRootElement(row[1]);
		pd.setAcl(row[2]);
		pd.setCSCacheInfo(CacheInfo.getCacheInfo(row[3]));
		pd.setSSCacheInfo(CacheInfo.getCacheInfo(row[4]));
		// Only the exact value "T" marks the page as pagelet-only; "F", empty or null all give
		// false.
		pd.setPageletOnly("T".equals(row[5]));
		pd.setStatus(row[6]);
		Map<String, String> args = new LinkedHashMap<String, String>();
		// resargs is split on & and each pair at its first =, so "a=1&b=x=y" gives a=1 and b=x=y
		// in that order. A pair with no = makes indexOf return -1 and substring throw, and a null
		// column fails at split.
		for (String pair : row[7].split("&")) {
			args.put(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
		}
		pd.setDefaultArguments(args);
		// Example: "c,p" gives [c, p], while an empty column gives a one-element list holding "".
		pd.setPageCriteria(Arrays.asList(row[8].split(",")));
		SiteCatalogEntry entry = new SiteCatalogEntry();
		entry.setPageData(pd);
		// The resource is keyed by pagename and carries the entry that wraps the PageData.
		return new ResourceDataImpl(row[0], ResourceType.SITECATALOG, entry);
	}

	/** An element's ICS holding the given variables (name, value, ...). */
	public static StoreICS elementICS(String... vars) throws Exception {
		// The cast lets print read the streamed headers and text later. Variables come as name,
		// value pairs, and an odd count throws on the missing last value.
		StoreICS ics = (StoreICS) Factory.newCS();
		for (int i = 0; i < vars.length; i += 2) {
			ics.SetVar(vars[i], vars[i + 1]);
		}
		return ics;
	}

	/** A request's context as the REST layer builds it: the address and query of the call. */
	public static RuntimeContext request(String address) {
		// The address must have a query, since getQuery otherwise returns null and split fails.
		// Each pair is split at its first =, so "a=b=c" maps a to "b=c", and a pair without =
		// throws at kv[1]. A repeated name is added twice to query, but only its last value stays
		// in parameters.
		URI uri = URI.create(address);
		MultivaluedMapImpl query = new MultivaluedMapImpl();
		Map<String, String[]> parameters = new LinkedHashMap<String, String[]>();
		for (String pair : uri.getQuery().split("&")) {
			String[] kv = pair.split("=", 2);
			query.add(kv[0], kv[1]);
			parameters.put(kv[0], new String[] { kv[1] });
		}
		// The address up to its first ?, without the query.
		URI absolute = URI.create(address.substring(0, address.indexOf('?')));
		// The handler returns the query map for getQueryParameters, the path for getAbsolutePath
		// and null for any other method. A method with a primitive result, such as hashCode,
		// therefore fails on unboxing.
		UriInfo info = (UriInfo) Proxy.newProxyInstance(HostCalls.class.getClassLoader(),
				new Class<?>[] { UriInfo.class }, (p, m, a) -> "getQueryParameters".equals(m.getName()) ? query
						: "getAbsolutePath".equals(m.getName()) ? absolute : null);
		// Only getParameterMap answers, with one value per name; every other method returns null.
		HttpServletRequest req = (HttpServletRequest) Proxy.newProxyInstance(HostCalls.class.getClassLoader(),
				new Class<?>[] { HttpServletRequest.class },
				(p, m, a) -> "getParameterMap".equals(m.getName()) ? parameters : null);
		// Only the UriInfo and the request are supplied; every other argument is null.
		return new GenericRuntimeContext(null, info, null, null, req, null, null, null);
	}

	/**
	 * Each part must be a StorableImpl, or the cast throws. Its stream is read to the end and
	 * decoded as UTF-8, and an IOException is rethrown unchecked.
	 */
	private static void print(String title, List<Storable> parts) {
		System.out.println("== " + title + ": " + parts.size() + " part(s)");
		for (Storable s : parts) {
			StorableImpl part = (StorableImpl) s;
			System.out.println("-- " + part.getProperties() + " type=" + part.getType() + " format=" + part.getFormat());
			try {
				System.out.println(new String(part.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
			} catch (java.io.IOException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/**
	 * Prints the headers and fragment cache flag left on the ICS, then the text streamed into it.
	 */
	private static void print(String title, StoreICS ics) {
		System.out.println("== " + title + ": headers " + ics.getStreamedHeaders() + ", fragment cache "
				+ ics.isFragmentCacheEnabled());
		System.out.println(ics.getStreamedText());
	}

	public static void main(String[] args) throws Exception {
		// Each pair is an asset type and its id as text, parsed to long below.
		String[][] assets = { { "Article", "1000000000303" }, { "Template", "1000000000301" },
				{ "CSElement", "1000000000302" } };
		for (String[] a : assets) {
			// The same parts that were printed are handed to the deserializer, which rebuilds the
			// resource from them.
			List<Storable> parts = serialize(new AssetJAXBSerializer(), asset(a[0], Long.parseLong(a[1])));
			print("AssetJAXBSerializer " + a[0] + ":" + a[1], parts);
			ResourceData back = deserialize(new AssetJAXBDeserializer(), parts);
			System.out.println("== AssetJAXBDeserializer: " + back + " -> " + back.getData());
		}
		// The embedded-blob variant is only printed, not read back.
		print("AssetJAXBSerializerEmbedBlobs Article:1000000000303",
				serialize(new AssetJAXBSerializerEmbedBlobs(), asset("Article", 1000000000303L)));

		// The role comes from the SystemRoles row; its name and description are printed again from
		// the deserialized Role.
		List<Storable> role = serialize(new RoleSerializer(), role("SiteAdmin"));
		print("RoleSerializer SiteAdmin", role);
		Role r = (Role) deserialize(new RoleDeserializer(), role).getData();
		System.out.println("== RoleDeserializer: " + r.getName() + " / " + r.getDescription());

		List<Storable> page = serialize(new SiteCatalogSerializer(), page("FirstSite/Layout"));
		print("SiteCatalogSerializer FirstSite/Layout", page);
		// The deserialized data is cast back to SiteCatalogEntry to reach the PageData, whose
		// fields are printed next to the seed row's values.
		PageData pd = ((SiteCatalogEntry) deserialize(new SiteCatalogDeserializer(), page).getData()).getPageData();
		System.out.println("== SiteCatalogDeserializer: " + pd.getPagename() + ", root " + pd.getRootElement() + ", acl "
				+ pd.getAcl() + ", cs " + pd.getCSCacheInfo() + ", ss " + pd.getSSCacheInfo() + ", args "
				+ pd.getDefaultArguments() + ", criteria " + pd.getPageCriteria());

		// All input is set as ICS variables before the call, and the result is read back from that
		// same ICS rather than from a return value.
		StoreICS ics = elementICS("bpath", "http://localhost:8080/REST/sites/FirstSite/types/Article/assets/1000000000303/",
				"id", "1000000000303", "type", "Article", "sitename", "FirstSite", "attributes", "headline,updateddate",
				"authusername", "admin", "authuserid", "1");
		ElementUtil.getAsset(ics);
		print("ElementUtil.getAsset Article:1000000000303", ics);
		// Same call with another id and without bpath or attributes.
		ics = elementICS("id", "999", "type", "Article", "sitename", "FirstSite", "authusername", "admin",
				"authuserid", "1");
		ElementUtil.getAsset(ics);
		print("ElementUtil.getAsset Article:999", ics);
		// Each helper call gets a new ICS from elementICS, carrying only the auth user variables
		// here.
		ics = elementICS("authusername", "admin", "authuserid", "1");
		ElementUtil.getAllUserGroups(ics, "editor");
		print("ElementUtil.getAllUserGroups editor", ics);
		ics = elementICS("authusername", "admin", "authuserid", "1");
		// The object passed has type SITE and name _ANY_.
		ElementUtil.getAllSecurityConfigs(ics, new CSObjectImpl("SITE", "_ANY_"));
		print("ElementUtil.getAllSecurityConfigs SITE", ics);

		// The auth user values travel as query parameters, so they reach both the query map and
		// the parameter map of the built context.
		RuntimeContext rc = request(
				"http://localhost:8080/REST/sites/FirstSite/types?authusername=editor&authuserid=5&authuseracls=Browser");
		// The asset manager is fetched from the context's session by its class name.
		AssetDataManager manager = (AssetDataManager) APIUtil.getCurrentSession(rc)
				.getManager(AssetDataManager.class.getName());
		// Prints the session variable username, the name attribute of the first asset the manager
		// reads, the context's path and that path trimmed with 1.
		System.out.println("== APIUtil: user " + APIUtil.getCurrentICS(rc).GetSSVar("username") + ", session reads "
				+ manager.read(Arrays.asList(new AssetIdImpl("Article", 1000000000303L))).iterator().next()
						.getAttributeData("name").getData()
				+ ", path " + APIUtil.getPath(rc) + ", trimmed " + APIUtil.trimPath(APIUtil.getPath(rc), 1));
	}
}
