// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.cs.core.security;

/** What a grant lets a group do to an object. */
public enum ActionEnum {
	CREATE, READ, UPDATE, DELETE, LIST
}
