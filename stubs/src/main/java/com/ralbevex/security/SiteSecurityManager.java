// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.security;

import COM.FutureTense.Access.SecurityManagerImpl;
import COM.FutureTense.Interfaces.ICS;

/** Privilege checks on sites (type SITE), from the same grants as every check. */
public class SiteSecurityManager extends SecurityManagerImpl {

	public SiteSecurityManager(ICS ics) {
		super(ics);
	}
}
