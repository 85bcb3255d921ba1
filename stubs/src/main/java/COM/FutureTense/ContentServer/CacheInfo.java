// Stand-in for the host content server's API: a small working replacement, not the host itself.
package COM.FutureTense.ContentServer;

/** Whether and how long a page is cached; its text form ("false", "true" or "true,<expiry>") reads back with getCacheInfo. */
public class CacheInfo {

	private final boolean cached;
	private final String expiry;

	public CacheInfo(boolean cached, String expiry) {
		this.cached = cached;
		this.expiry = expiry;
	}

	/** The cache info of that text form, or null for null. */
	public static CacheInfo getCacheInfo(String text) {
		if (text == null) {
			return null;
		}
		String t = text.trim();
		int comma = t.indexOf(',');
		String flag = comma < 0 ? t : t.substring(0, comma).trim();
		String expiry = comma < 0 ? null : t.substring(comma + 1).trim();
		return new CacheInfo(Boolean.parseBoolean(flag), expiry);
	}

	public boolean isCached() {
		return cached;
	}

	/** The expiry, or null when none is set. */
	public String getExpiry() {
		return expiry;
	}

	public boolean equals(Object o) {
		if (!(o instanceof CacheInfo)) {
			return false;
		}
		CacheInfo other = (CacheInfo) o;
		return cached == other.cached && (expiry == null ? other.expiry == null : expiry.equals(other.expiry));
	}

	public int hashCode() {
		return (cached ? 1 : 0) + 31 * (expiry == null ? 0 : expiry.hashCode());
	}

	public String toString() {
		return expiry == null ? String.valueOf(cached) : cached + "," + expiry;
	}
}
