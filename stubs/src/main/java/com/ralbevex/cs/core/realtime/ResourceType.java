// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.cs.core.realtime;

/** The kinds of resource that publishing moves. */
public enum ResourceType {
	ASSET, ASSETDATA, ROLE, SITECATALOG
}
