// Stand-in for the host content server's API: a small working replacement, not the host itself.
package COM.FutureTense.CS;

import COM.FutureTense.Interfaces.ICS;

/** Hands out ICS objects over the one store. */
public final class Factory {

	private Factory() {
	}

	public static ICS newCS() throws Exception {
		return new StoreICS();
	}
}
