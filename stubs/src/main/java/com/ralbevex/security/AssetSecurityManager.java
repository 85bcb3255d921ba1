// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.security;

import COM.FutureTense.Access.SecurityManagerImpl;
import COM.FutureTense.Interfaces.ICS;

/** Privilege checks on asset objects (type ASSET, named by type or Type:id, in a site), from the same grants as every check. */
public class AssetSecurityManager extends SecurityManagerImpl {

	public AssetSecurityManager(ICS ics) {
		super(ics);
	}
}
