// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.system;

import COM.FutureTense.CS.Factory;
import COM.FutureTense.Interfaces.ICS;

import com.ralbevex.assetapi.data.AssetDataManager;
import com.ralbevex.assetapi.data.AssetDataManagerImpl;
import com.ralbevex.assetapi.data.EngageManager;
import com.ralbevex.assetapi.data.EngageManagerImpl;
import com.ralbevex.assetapi.def.AssetTypeDefManager;
import com.ralbevex.assetapi.def.AssetTypeDefManagerImpl;
import com.ralbevex.assetapi.site.RoleManager;
import com.ralbevex.assetapi.site.RoleManagerImpl;
import com.ralbevex.assetapi.site.SiteManager;
import com.ralbevex.assetapi.site.SiteManagerImpl;
import com.ralbevex.assetapi.site.UserManager;
import com.ralbevex.assetapi.site.UserManagerImpl;

/** Makes sessions bound to an ICS. */
public final class SessionFactory {

	private SessionFactory() {
	}

	/** A session over the given ICS. */
	public static Session getSession(final ICS ics) {
		return new IcsSession(ics);
	}

	/** A session over a new ICS, for the named user (both may be null). */
	public static Session newSession(String username, String password) throws Exception {
		ICS ics = Factory.newCS();
		if (username != null) {
			ics.SetSSVar("username", username);
		}
		return new IcsSession(ics);
	}

	/** A session whose managers work on one ICS. */
	private static final class IcsSession implements Session {

		private final ICS ics;

		IcsSession(ICS ics) {
			this.ics = ics;
		}

		public Object getManager(String name) {
			if (AssetDataManager.class.getName().equals(name)) {
				return new AssetDataManagerImpl(ics);
			}
			if (AssetTypeDefManager.class.getName().equals(name)) {
				return new AssetTypeDefManagerImpl(ics);
			}
			if (SiteManager.class.getName().equals(name)) {
				return new SiteManagerImpl(ics);
			}
			if (UserManager.class.getName().equals(name)) {
				return new UserManagerImpl(ics);
			}
			if (RoleManager.class.getName().equals(name)) {
				return new RoleManagerImpl(ics);
			}
			if (EngageManager.class.getName().equals(name)) {
				return new EngageManagerImpl(ics);
			}
			throw new IllegalArgumentException("No manager for " + name);
		}
	}
}
