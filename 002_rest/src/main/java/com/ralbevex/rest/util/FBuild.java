package com.ralbevex.rest.util;

public class FBuild extends BuildBase {
	private static final String m_sBuild = "Build Date: 2013-06-14 17:22:44 Number: 352 Revision: 157925";

	public FBuild() {
		super(1998, "Oracle WebCenter Sites", "11.1.1.8.0", "GA", m_sBuild);
	}

	/**
	 * A null component reports this build's own version. Otherwise a version string is built for
	 * the named component.
	 */
	public static final String getVersion(String sComponent) {
		String result;
		if (sComponent != null)
			result = version(2005, sComponent, "11.1.1.8.0", "GA", m_sBuild);
		else {
			result = new FBuild().version();
		}
		return result;
	}

	public static void main(String[] args) {
		System.out.println(new FBuild().version());
	}
}
