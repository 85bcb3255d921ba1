// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.security;

import COM.FutureTense.Access.SecurityManagerImpl;
import COM.FutureTense.Interfaces.ICS;

/** Privilege checks on asset types (type ASSETTYPE, with their subtypes), from the same grants as every check. */
public class AssetTypeSecurityManager extends SecurityManagerImpl {

	public AssetTypeSecurityManager(ICS ics) {
		super(ics);
	}
}
