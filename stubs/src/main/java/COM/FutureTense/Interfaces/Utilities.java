// Stand-in for the host content server's API: a small working replacement, not the host itself.
package COM.FutureTense.Interfaces;

/** Static helpers of the host. */
public final class Utilities {

	private Utilities() {
	}

	public static boolean goodString(String s) {
		return s != null && s.length() > 0;
	}
}
