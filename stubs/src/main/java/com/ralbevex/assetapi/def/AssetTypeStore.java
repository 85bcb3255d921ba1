// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.assetapi.def;

import COM.FutureTense.Access.Rows;
import COM.FutureTense.CS.Store;
import COM.FutureTense.Interfaces.ICS;

import com.ralbevex.assetapi.common.AssetAccessException;
import com.ralbevex.assetapi.common.AssetExceptionEnum;
import com.ralbevex.assetapi.def.AttributeDefProperties.ValueCount;
import com.openmarket.basic.interfaces.AssetException;
import com.openmarket.xcelerate.asset.AssetAssociationDefImpl;
import com.openmarket.xcelerate.asset.AssetType;
import com.openmarket.xcelerate.asset.AttributeDefImpl;

import java.io.StringReader;
import java.io.StringWriter;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * The asset type definitions in the store: the registry (table AssetType, read and written through
 * AssetType), the subtypes (AssetTypeSubtype), the attribute and parent definitions (AssetTypeAttribute;
 * a member of a struct, list or array names its owner), the associations (AssetTypeAssociation), and one
 * table per type, named after it, with the core fields of its assets. Every definition also holds the core
 * attributes, as metadata attributes. A descriptor is the XML that describes a type:
 * {@code <assettype name description plural>} with {@code <subtype name/>}, {@code <attribute name
 * description type valuecount size mandatory metadata>} (members nested inside) and {@code <parent ...>}.
 */
public final class AssetTypeStore {

	/** The columns of a type's own table: the core fields of its assets. */
	public static final String TYPE_COLUMNS = "(id BIGINT PRIMARY KEY, name VARCHAR(255), description VARCHAR(2000),"
			+ " status VARCHAR(2), createdby VARCHAR(64), createddate TIMESTAMP, updatedby VARCHAR(64),"
			+ " updateddate TIMESTAMP, subtype VARCHAR(64))";

	/** The core attributes of every type: name, type, value count, size. */
	private static final String[][] CORE = { { "name", "STRING", "SINGLE", "255" },
			{ "description", "STRING", "SINGLE", "2000" }, { "status", "STRING", "SINGLE", "2" },
			{ "createdby", "STRING", "SINGLE", "64" }, { "createddate", "DATE", "SINGLE", "0" },
			{ "updatedby", "STRING", "SINGLE", "64" }, { "updateddate", "DATE", "SINGLE", "0" },
			{ "subtype", "STRING", "SINGLE", "64" }, { "Publist", "STRING", "MULTI", "64" },
			{ "Dimension", "ASSET", "MULTI", "0" }, { "Dimension-parent", "ASSET", "MULTI", "0" } };

	private AssetTypeStore() {
	}

	/** Every registered type, by name. */
	public static List<String> names() throws AssetAccessException {
		List<String> names = new ArrayList<String>();
		for (String[] row : select("select assettype from AssetType order by assettype")) {
			names.add(row[0]);
		}
		return names;
	}

	/** The subtypes of the type, by name; an unknown type fails with NOTEXIST. */
	public static List<String> subtypes(ICS ics, String type) throws AssetAccessException {
		List<String> names = new ArrayList<String>();
		for (String[] row : select("select name from AssetTypeSubtype where assettype = ? order by name",
				registered(ics, type))) {
			names.add(row[0]);
		}
		return names;
	}

	/**
	 * The definition of the type, and of the subtype when one is named: the core attributes, then the
	 * type's own (those of every subtype and, without a subtype, those of each), its parents and its
	 * associations. An unknown type or subtype fails with NOTEXIST.
	 */
	public static AssetTypeDef read(ICS ics, String type, String subtype) throws AssetAccessException {
		AssetType row = AssetType.Load(ics, type);
		if (row == null) {
			throw new AssetAccessException(AssetExceptionEnum.NOTEXIST, "No such asset type: " + type);
		}
		String name = row.Get("assettype");
		String sub = null;
		if (subtype != null && !subtype.isEmpty()) {
			List<String[]> rows = select("select name from AssetTypeSubtype where assettype = ? and name = ?", name,
					subtype);
			if (rows.isEmpty()) {
				throw new AssetAccessException(AssetExceptionEnum.NOTEXIST, "The asset type " + name
						+ " has no subtype " + subtype);
			}
			sub = rows.get(0)[0];
		}
		AssetTypeDefImpl def = new AssetTypeDefImpl();
		def.setName(name);
		def.setDescription(row.Get("description"));
		def.setSubtype(sub);
		def.setPlural(row.Get(AssetType.PLURAL));
		def.setCanBeChild("T".equals(row.Get(AssetType.CANBECHILD)));
		def.getProperties().setIsFlexAsset("T".equals(row.Get("flex")));
		for (String[] core : CORE) {
			def.getAttributeDefs().add(attribute(core[0], null, core[1], core[2], core[3], "F", "T"));
		}
		Map<String, AttributeDef> byId = new HashMap<String, AttributeDef>();
		for (String[] r : select("select id, ownerid, kind, subtype, name, description, attrtype, valuecount,"
				+ " datalength, mandatory, metadata from AssetTypeAttribute where assettype = ? order by id", name)) {
			AttributeDef a = attribute(r[4], r[5], r[6], r[7], r[8], r[9], r[10]);
			byId.put(r[0], a);
			if (r[1] != null) {
				byId.get(r[1]).getProperties().getDataMap().put(a.getName(), a);
			} else if (r[3] == null || sub == null || r[3].equalsIgnoreCase(sub)) {
				("P".equals(r[2]) ? def.getParentDefs() : def.getAttributeDefs()).add(a);
			}
		}
		for (String[] r : select("select name, description, childtype, dependency, multiple, subtypes"
				+ " from AssetTypeAssociation where assettype = ? order by name", name)) {
			AssetAssociationDef a = new AssetAssociationDefImpl(r[0], r[1], r[2], DependencyTypeEnum.valueOf(r[3]));
			a.setMultiple("T".equals(r[4]));
			if (r[5] != null && !r[5].isEmpty()) {
				a.getSubTypes().addAll(Arrays.asList(r[5].split(",")));
			}
			def.getAssociations().add(a);
		}
		return def;
	}

	private static AttributeDef attribute(String name, String description, String type, String valueCount,
			String size, String mandatory, String metadata) {
		AttributeDef a = new AttributeDefImpl(name, description, AttributeTypeEnum.valueOf(type), "T".equals(mandatory));
		a.setIsMetadataAttribute("T".equals(metadata));
		a.getProperties().setValueCount(ValueCount.valueOf(valueCount));
		a.getProperties().setSize(Integer.parseInt(size));
		return a;
	}

	/**
	 * Registers the type under the given name from its descriptor (its description, plural and
	 * descriptor), then installs it; a name that is taken or unfit for a table fails.
	 */
	public static void create(ICS ics, String type, String file, String descriptor) throws AssetAccessException {
		Element root = parse(descriptor);
		AssetType row = new AssetType();
		row.Set("assettype", type);
		row.Set("description", root.hasAttribute("description") ? root.getAttribute("description") : null);
		row.Set(AssetType.PLURAL, root.hasAttribute("plural") ? root.getAttribute("plural") : type);
		row.Set(AssetType.CANBECHILD, "F");
		row.Set(AssetType.URLDESCRIPTOR, descriptor);
		row.Set(AssetType.URLDESCRIPTOR + "_file", file);
		try {
			row.Save(ics);
		} catch (AssetException e) {
			throw new AssetAccessException(e.getMessage(), e);
		}
		install(ics, type, root);
	}

	/**
	 * Installs a registered type from its descriptor: its subtypes, attributes and parents, its table,
	 * registered in SystemInfo. On failure the type is removed, registration and all.
	 */
	public static void install(ICS ics, String type, String descriptor) throws AssetAccessException {
		install(ics, registered(ics, type), parse(descriptor));
	}

	private static void install(ICS ics, String type, Element root) throws AssetAccessException {
		try {
			for (Element e : children(root, "subtype")) {
				Rows.write("insert into AssetTypeSubtype (assettype, name, description) values (?, ?, ?)", type,
						e.getAttribute("name"), e.hasAttribute("description") ? e.getAttribute("description") : null);
			}
			addAttributes(type, null, "A", children(root, "attribute"));
			addAttributes(type, null, "P", children(root, "parent"));
			Store.execute("create table " + type + " " + TYPE_COLUMNS);
			Rows.write("insert into SystemInfo (tblname, systable) values (?, 'obj')", type);
		} catch (SQLException | RuntimeException e) {
			try {
				delete(ics, type);
			} catch (AssetAccessException ignored) {
				// the failure below says what went wrong
			}
			throw new AssetAccessException("Cannot install the asset type " + type + ": " + e.getMessage(), e);
		}
	}

	/** Adds the definitions (kind A or P), members under their owner; a core name at the top is left out. */
	private static void addAttributes(String type, String owner, String kind, List<Element> elements)
			throws SQLException {
		Set<String> names = new HashSet<String>();
		for (Element e : elements) {
			String name = e.getAttribute("name");
			if (owner == null && "A".equals(kind) && isCore(name)) {
				continue;
			}
			if (name.isEmpty() || !names.add(name.toLowerCase())) {
				throw new IllegalArgumentException("An attribute name is missing or repeated: '" + name + "'");
			}
			String id = Rows.select("select next value for host_ids", Collections.emptyList()).get(0)[0];
			String valueCount = e.hasAttribute("valuecount") ? e.getAttribute("valuecount") : "SINGLE";
			Rows.write("insert into AssetTypeAttribute (id, assettype, ownerid, kind, name, description, attrtype,"
					+ " valuecount, datalength, mandatory, metadata) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
					Long.valueOf(id), type, owner == null ? null : Long.valueOf(owner), kind, name,
					e.hasAttribute("description") ? e.getAttribute("description") : null,
					AttributeTypeEnum.valueOf(e.getAttribute("type")).name(), ValueCount.valueOf(valueCount).name(),
					e.hasAttribute("size") ? Integer.valueOf(e.getAttribute("size")) : Integer.valueOf(0),
					flag(e, "mandatory"), flag(e, "metadata"));
			addAttributes(type, id, kind, children(e, "attribute"));
		}
	}

	private static boolean isCore(String name) {
		for (String[] core : CORE) {
			if (core[0].equalsIgnoreCase(name)) {
				return true;
			}
		}
		return false;
	}

	private static String flag(Element e, String name) {
		return "true".equals(e.getAttribute(name)) ? "T" : "F";
	}

	/**
	 * Adds an association to the type: dependency "V" (EXACT) or "E" (EXISTS), the child "*" or a
	 * registered type, child subtypes (none for all). An unknown type or a name in use fails.
	 */
	public static void addAssociation(ICS ics, String type, String name, String description, String childType,
			String dependency, boolean multiple, List<String> subtypes) throws AssetAccessException {
		String owner = registered(ics, type);
		String child = "*".equals(childType) ? childType : registered(ics, childType);
		if (name == null || name.isEmpty() || !("V".equals(dependency) || "E".equals(dependency))) {
			throw new AssetAccessException("An association needs a name and dependency V or E: " + name + ", "
					+ dependency);
		}
		if (!select("select name from AssetTypeAssociation where assettype = ? and name = ?", owner, name).isEmpty()) {
			throw new AssetAccessException("The asset type " + owner + " has an association " + name + " already");
		}
		try {
			Rows.write("insert into AssetTypeAssociation (assettype, name, description, childtype, dependency, multiple,"
					+ " subtypes) values (?, ?, ?, ?, ?, ?, ?)", owner, name, description, child,
					"V".equals(dependency) ? "EXACT" : "EXISTS", multiple ? "T" : "F",
					subtypes == null ? "" : String.join(",", subtypes));
		} catch (SQLException e) {
			throw new AssetAccessException("Cannot add the association " + name + ": " + e.getMessage(), e);
		}
	}

	/** Removes the type: its table, its registration in SystemInfo and its definition; unknown fails with NOTEXIST. */
	public static void delete(ICS ics, String type) throws AssetAccessException {
		String name = registered(ics, type);
		try {
			Store.execute("drop table if exists " + name);
			Rows.write("delete from SystemInfo where tblname = ?", name);
			Rows.write("delete from AssetType where assettype = ?", name);
		} catch (SQLException e) {
			throw new AssetAccessException("Cannot delete the asset type " + name + ": " + e.getMessage(), e);
		}
	}

	/** The registered spelling of the type's name; an unknown type fails with NOTEXIST. */
	private static String registered(ICS ics, String type) throws AssetAccessException {
		AssetType row = AssetType.Load(ics, type);
		if (row == null) {
			throw new AssetAccessException(AssetExceptionEnum.NOTEXIST, "No such asset type: " + type);
		}
		return row.Get("assettype");
	}

	/** The descriptor of the definition: its name, description, plural, subtype, attributes and parents. */
	public static String descriptor(AssetTypeDef def) {
		try {
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Element root = doc.createElement("assettype");
			doc.appendChild(root);
			root.setAttribute("name", def.getName());
			if (def.getDescription() != null) {
				root.setAttribute("description", def.getDescription());
			}
			if (def instanceof AssetTypeDefImpl && ((AssetTypeDefImpl) def).getPlural() != null) {
				root.setAttribute("plural", ((AssetTypeDefImpl) def).getPlural());
			}
			if (def.getSubtype() != null && !def.getSubtype().isEmpty()) {
				Element subtype = doc.createElement("subtype");
				subtype.setAttribute("name", def.getSubtype());
				root.appendChild(subtype);
			}
			append(root, "attribute", def.getAttributeDefs());
			append(root, "parent", def.getParentDefs());
			StringWriter out = new StringWriter();
			Transformer t = TransformerFactory.newInstance().newTransformer();
			t.setOutputProperty(OutputKeys.INDENT, "yes");
			t.transform(new DOMSource(doc), new StreamResult(out));
			return out.toString();
		} catch (Exception e) {
			throw new IllegalStateException("Cannot write the descriptor of " + def.getName(), e);
		}
	}

	private static void append(Element parent, String tag, Collection<AttributeDef> defs) {
		if (defs == null) {
			return;
		}
		for (AttributeDef a : defs) {
			Element e = parent.getOwnerDocument().createElement(tag);
			e.setAttribute("name", a.getName());
			if (a.getDescription() != null) {
				e.setAttribute("description", a.getDescription());
			}
			e.setAttribute("type", a.getType().name());
			e.setAttribute("valuecount", a.getProperties().getValueCount().name());
			e.setAttribute("size", String.valueOf(a.getProperties().getSize()));
			e.setAttribute("mandatory", String.valueOf(a.isDataMandatory()));
			e.setAttribute("metadata", String.valueOf(a.isMetaDataAttribute()));
			append(e, "attribute", a.getProperties().getDataMap().values());
			parent.appendChild(e);
		}
	}

	private static Element parse(String descriptor) throws AssetAccessException {
		try {
			DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
			f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			Element root = f.newDocumentBuilder().parse(new InputSource(new StringReader(descriptor)))
					.getDocumentElement();
			if (!"assettype".equals(root.getTagName())) {
				throw new IllegalArgumentException("the root is not assettype");
			}
			return root;
		} catch (Exception e) {
			throw new AssetAccessException("Not an asset type descriptor: " + e.getMessage(), e);
		}
	}

	private static List<Element> children(Element parent, String tag) {
		List<Element> children = new ArrayList<Element>();
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && tag.equals(((Element) n).getTagName())) {
				children.add((Element) n);
			}
		}
		return children;
	}

	/** The rows of a query with bound parameters, as strings. */
	public static List<String[]> select(String sql, Object... params) throws AssetAccessException {
		try {
			return Rows.select(sql, Arrays.asList(params));
		} catch (SQLException e) {
			throw new AssetAccessException("Cannot read the asset types: " + e.getMessage(), e);
		}
	}
}
