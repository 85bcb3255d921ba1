// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.openmarket.xcelerate.site;

import COM.FutureTense.Interfaces.ICS;
import COM.FutureTense.Interfaces.IList;

/** A node of a site plan, read from the site plan tree. */
public class SitePlanNode {

	private long nid;
	private String otype;
	private long oid;
	private String nodeCode;

	/** The root node of the site of that id, or null. */
	public static SitePlanNode GetPubRoot(ICS ics, String pubid) {
		throw new UnsupportedOperationException("GetPubRoot");
	}

	/** The nodes of the object of that type and id: a list with column nid, or null when there is none. */
	public static IList Lookup(ICS ics, String otype, Long oid, String listName) {
		throw new UnsupportedOperationException("Lookup");
	}

	/** Reads the node of that id into this object. */
	public void Read(ICS ics, long nid) {
		throw new UnsupportedOperationException("Read");
	}

	/**
	 * The direct children with the code (null for all), ordered by the column orderBy: a list with
	 * columns nid, oid and otype.
	 */
	public IList Children(ICS ics, String arg1, String arg2, String arg3, String code, String orderBy) {
		throw new UnsupportedOperationException("Children");
	}

	/** The nodes from this one up to the root (the site's node, last): a list with columns otype and oid. */
	public IList NodePath(ICS ics) {
		throw new UnsupportedOperationException("NodePath");
	}

	/** The name of the page asset of this node. */
	public String GetPageName(ICS ics) {
		throw new UnsupportedOperationException("GetPageName");
	}

	/** The node's code: "Placed" or "UnPlaced". */
	public String GetNodeCode() {
		return nodeCode;
	}

	public String toString() {
		return nid + " (" + otype + ":" + oid + ")";
	}
}
