// Stand-in for the host content server's API: a small working replacement, not the host itself.
package COM.FutureTense.CS;

import COM.FutureTense.Access.AccessEngineWrapper;
import COM.FutureTense.Interfaces.ICS;

/** Hands out ICS objects over the one store. */
public final class Factory {

	private Factory() {
	}

	public static ICS newCS() throws Exception {
		return new StoreICS();
	}

	/** The access engine as the ICS sees it. */
	public static AccessEngineWrapper getAccessEngine(ICS ics) {
		return new AccessEngineWrapper(ics);
	}
}
