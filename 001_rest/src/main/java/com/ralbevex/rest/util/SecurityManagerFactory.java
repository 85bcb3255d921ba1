/*
 * Static factories that each return a new manager bound to the given ICS; the last two are typed
 * as the SecurityManager and UserGroupManager interfaces rather than their implementations.
 */
package com.ralbevex.rest.util;

import COM.FutureTense.Access.SecurityManagerImpl;
import COM.FutureTense.Interfaces.ICS;

import com.ralbevex.cs.core.security.UserGroupManager;
import com.ralbevex.security.AssetSecurityManager;
import com.ralbevex.security.AssetTypeSecurityManager;
import com.ralbevex.security.SiteSecurityManager;
import com.ralbevex.security.UserGroupManagerImpl;

public class SecurityManagerFactory {

	
	public static AssetSecurityManager getAssetSecurityManager(ICS ics){
		return new AssetSecurityManager(ics);
	}
	
	public static AssetTypeSecurityManager getAssetTypeSecurityManager(ICS ics){
		return new AssetTypeSecurityManager(ics);
	}
	
	public static SiteSecurityManager getSiteSecurityManager(ICS ics){
		return new SiteSecurityManager(ics);
	}
	
	
	/**
	 * Returns the COM.FutureTense implementation behind the core SecurityManager interface.
	 */
	public static com.ralbevex.cs.core.security.SecurityManager getSecurityManager(ICS ics){
	    return new SecurityManagerImpl(ics);
	}
	
	
	public static UserGroupManager getUserGroupManager(ICS ics) {
	    return new UserGroupManagerImpl(ics);
	}
	
	
}
