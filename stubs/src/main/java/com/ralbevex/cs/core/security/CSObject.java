// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.cs.core.security;

/** An object that a privilege is checked on: its type, subtype, name and site (null for none). */
public interface CSObject {

	String getType();

	String getSubtype();

	String getName();

	String getSite();
}
