/*
 * Shared string keys for the id, site, user name, user id and user ACL properties, plus the name
 * of the assets group.
 */
package com.ralbevex.rest.buffering;

public class BufferingConstants {
	public static final String ID_PROPERTY = "fw.id";
	public static final String SITE_PROPERTY = "fw.site";
	public static final String USERNAME_PROPERTY = "fw.username";
	public static final String USERID_PROPERTY = "fw.userid";
	public static final String USERACLS_PROPERTY = "fw.useracls";
	public static final String ASSETS_GROUP = "assets";
}
