// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.openmarket.xcelerate.roles;

import com.openmarket.xcelerate.interfaces.IRole;

/** A role: a name and a description. */
public class Role implements IRole {

	private final String name;
	private String description;

	public Role(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
