// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.assetapi.site;

/** The definition of the attributes users have. */
public interface UserDef {

	Iterable<UserAttributeDef> getUserAttributeDefs();
}
