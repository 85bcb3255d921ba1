/*
 * Supplies build version text through BuildBase: getVersion formats it for a named component, or
 * falls back to an FBuild's own version() when the component is null, and main prints that
 * default.
 */
package com.ralbevex.rest.util;

public class FBuild extends BuildBase {
	
	public FBuild() {
		super(1998, "Oracle WebCenter Sites", "11.1.1.8.0", "GA", 
				m_sBuild);
	}

	private static final String m_sBuild = "Build Date: 2013-06-14 18:10:00 Number: 555 Revision: 157925";

	public static final String getVersion(String sComponent) {
		if (sComponent != null)
			return BuildBase.version(2005, sComponent, "11.1.1.8.0", "GA", m_sBuild);
		else
			return new FBuild().version();
	}
	
	
	public static void main(String[] args) {
		System.out.println(new FBuild().version());
	}

}
