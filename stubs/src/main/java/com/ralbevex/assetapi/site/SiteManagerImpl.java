// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.assetapi.site;

import COM.FutureTense.Access.Rows;
import COM.FutureTense.Interfaces.ICS;

import com.openmarket.basic.interfaces.AssetException;
import com.openmarket.xcelerate.asset.AssetIdImpl;
import com.openmarket.xcelerate.interfaces.EventManagerImpl;
import com.ralbevex.assetapi.common.AssetExceptionEnum;
import com.ralbevex.assetapi.common.SiteAccessException;
import com.ralbevex.assetapi.data.AssetId;
import com.ralbevex.assetapi.query.Condition;
import com.ralbevex.assetapi.query.QueryResultWrapper;
import com.ralbevex.assetapi.query.RowFilter;
import com.ralbevex.assetapi.query.SortOrder;
import com.ralbevex.cs.core.db.TransactionAbortException;
import com.ralbevex.cs.core.db.TransactionBlock;
import com.ralbevex.cs.core.db.TransactionBlockFct;
import com.ralbevex.cs.core.db.TransactionUnit;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The site manager of one ICS. A site is a row of Publication; its enabled asset types are rows of
 * AssetTypePublication and its users' roles rows of UserPublication (one per user and role, the role in
 * acl), both kept in the order written. Deleting a site drops those rows and its site plan.
 */
public class SiteManagerImpl implements SiteManager {

	private static final String COLUMNS = "id, name, description, pubroot, cspreview, previewassettype, previewassetid";
	private static final String[] FIELDS = { "id", "name", "description", "pubroot", "cspreview" };

	private final ICS ics;

	public SiteManagerImpl(ICS ics) {
		this.ics = ics;
	}

	public List<Site> read(List<String> names) throws SiteAccessException {
		List<Site> sites = new ArrayList<Site>();
		for (String name : names) {
			String[] row = row(name);
			SiteImpl site = new SiteImpl();
			site.setId(Long.parseLong(row[0]));
			site.setName(row[1]);
			site.setDescription(row[2]);
			site.setPubroot(row[3]);
			site.setCSPreview(row[4]);
			if (row[5] != null) {
				site.setCSPreviewAsset(new AssetIdImpl(row[5], Long.parseLong(row[6])));
			}
			List<String> types = new ArrayList<String>();
			for (String[] t : select("select assettype from AssetTypePublication where pubid = ? order by id", row[0])) {
				types.add(t[0]);
			}
			site.setAssetTypes(types);
			Map<String, List<String>> roles = new LinkedHashMap<String, List<String>>();
			for (String[] r : select("select username, acl from UserPublication where pubid = ? order by id", row[0])) {
				roles.computeIfAbsent(r[0], u -> new ArrayList<String>()).add(r[1]);
			}
			roles.forEach(site::setUserRoles);
			sites.add(site);
		}
		return sites;
	}

	/** Stores new sites; a site without an id (null or 0) gets a new one, set on the site. */
	public void create(List<Site> sites) throws SiteAccessException {
		for (Site site : sites) {
			if (!select("select id from Publication where name = ?", site.getName()).isEmpty()) {
				throw new SiteAccessException("A site named " + site.getName() + " exists already");
			}
			if (site.getId() == null || site.getId() <= 0) {
				long id;
				do {
					id = ics.genID(true);
				} while (!select("select id from Publication where id = ?", id).isEmpty());
				site.setId(id);
			} else if (!select("select id from Publication where id = ?", site.getId()).isEmpty()) {
				throw new SiteAccessException("A site with id " + site.getId() + " exists already");
			}
			write(() -> {
				run("insert into Publication (id, name) values (?, ?)", site.getId(), site.getName());
				save(site.getId(), site);
			});
			notify("addsite", site.getName());
		}
	}

	/** Writes the sites' fields, enabled asset types and user roles over those of the sites of their names. */
	public void update(List<Site> sites) throws SiteAccessException {
		for (Site site : sites) {
			long id = Long.parseLong(row(site.getName())[0]);
			write(() -> {
				run("delete from AssetTypePublication where pubid = ?", id);
				run("delete from UserPublication where pubid = ?", id);
				save(id, site);
			});
		}
	}

	public void delete(List<String> names) throws SiteAccessException {
		for (String name : names) {
			long id = Long.parseLong(row(name)[0]);
			write(() -> {
				run("delete from SitePlanTree where otype = 'Publication' and oid = ?", id);
				run("delete from Publication where id = ?", id);
			});
			notify("deletesite", name);
		}
	}

	/** As the host does after adding or deleting a site: calls the handlers registered for the event. */
	private void notify(String event, String name) throws SiteAccessException {
		try {
			new EventManagerImpl(ics).fire(event, Map.of("pubname", name));
		} catch (AssetException e) {
			throw new SiteAccessException(e.getMessage(), e);
		}
	}

	/** Filters and sorts on the fields id, name, description, pubroot and cspreview. */
	public QueryResultWrapper<List<SiteInfo>> list(Condition condition, List<SortOrder> sorts, int start, int count)
			throws SiteAccessException {
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (String[] r : select("select " + String.join(", ", FIELDS) + " from Publication order by id")) {
			Map<String, String> row = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
			for (int i = 0; i < FIELDS.length; i++) {
				row.put(FIELDS[i], r[i]);
			}
			rows.add(row);
		}
		QueryResultWrapper<List<Map<String, String>>> page = RowFilter.select(rows, condition, sorts, start, count);
		List<SiteInfo> infos = new ArrayList<SiteInfo>();
		for (Map<String, String> row : page.getList()) {
			SiteImpl site = new SiteImpl();
			site.setId(Long.parseLong(row.get("id")));
			site.setName(row.get("name"));
			site.setDescription(row.get("description"));
			infos.add(site);
		}
		return new QueryResultWrapper<List<SiteInfo>>(infos, page.getStart(), page.getCount(), page.getTotal());
	}

	/** The site's columns, or NOTEXIST. */
	private static String[] row(String name) throws SiteAccessException {
		List<String[]> rows = select("select " + COLUMNS + " from Publication where name = ?", name);
		if (rows.isEmpty()) {
			throw new SiteAccessException(AssetExceptionEnum.NOTEXIST, "No site named " + name);
		}
		return rows.get(0);
	}

	/** Writes the site's fields, enabled asset types and user roles to the site of that id. */
	private static void save(long id, Site site) throws TransactionAbortException {
		AssetId preview = site.getCSPreviewAsset();
		run("update Publication set description = ?, pubroot = ?, cspreview = ?, previewassettype = ?,"
				+ " previewassetid = ? where id = ?", site.getDescription(), site.getPubroot(), site.getCSPreview(),
				preview == null ? null : preview.getType(), preview == null ? null : preview.getId(), id);
		for (String type : site.getAssetTypes()) {
			run("insert into AssetTypePublication (pubid, assettype) values (?, ?)", id, type);
		}
		for (String user : site.getUsers()) {
			for (String role : site.getUserRoles(user)) {
				run("insert into UserPublication (username, pubid, acl) values (?, ?, ?)", user, id, role);
			}
		}
	}

	private static List<String[]> select(String sql, Object... params) throws SiteAccessException {
		try {
			return Rows.select(sql, Arrays.asList(params));
		} catch (SQLException e) {
			throw new SiteAccessException("Cannot read the sites: " + e.getMessage(), e);
		}
	}

	/** Runs the unit in one transaction of the store. */
	private static void write(TransactionUnit unit) throws SiteAccessException {
		TransactionBlock block = TransactionBlockFct.newTransactionBlock();
		block.add(unit);
		try {
			block.execute();
		} catch (TransactionAbortException e) {
			throw new SiteAccessException("Cannot write the sites: " + e.getMessage(), e);
		}
	}

	private static void run(String sql, Object... params) throws TransactionAbortException {
		try {
			Rows.write(sql, params);
		} catch (SQLException e) {
			throw new TransactionAbortException(e);
		}
	}
}
