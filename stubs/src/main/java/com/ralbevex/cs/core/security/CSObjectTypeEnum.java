// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.cs.core.security;

/** The kinds of object that grants are given on; getName() is the kind as grants store it. */
public enum CSObjectTypeEnum {
	ACL, ASSET, ASSETTYPE, ENGAGE, GROUP, INDEX, ROLE, SITE, USER, USERDEF, VISITOR;

	public String getName() {
		return name();
	}
}
