// Stand-in for the host content server's API: a small working replacement, not the host itself.
package COM.FutureTense.Access;

import com.ralbevex.cs.core.security.CSObject;

/** An object to check a privilege on: type, subtype (or null), name, and site (null for site-less objects). */
public class CSObjectImpl implements CSObject {

	private final String type;
	private final String subtype;
	private final String name;
	private final String site;

	/** A site-less object with no subtype. */
	public CSObjectImpl(String type, String name) {
		this(type, null, name, null);
	}

	public CSObjectImpl(String type, String subtype, String name, String site) {
		this.type = type;
		this.subtype = subtype;
		this.name = name;
		this.site = site;
	}

	public String getType() {
		return type;
	}

	public String getSubtype() {
		return subtype;
	}

	public String getName() {
		return name;
	}

	public String getSite() {
		return site;
	}

	@Override
	public String toString() {
		return type + (subtype == null ? "" : "/" + subtype) + " " + name + (site == null ? "" : " in " + site);
	}
}
