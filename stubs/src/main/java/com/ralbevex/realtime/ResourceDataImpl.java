// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.realtime;

import com.ralbevex.cs.core.realtime.ResourceData;
import com.ralbevex.cs.core.realtime.ResourceType;

/** A resource to publish, holding its id, kind and data. */
public class ResourceDataImpl implements ResourceData {

	private final Object resourceId;

	private final ResourceType type;

	private final Object data;

	/** The id is an asset id for assets, a name for roles and site catalog entries. */
	public ResourceDataImpl(Object resourceId, ResourceType type, Object data) {
		this.resourceId = resourceId;
		this.type = type;
		this.data = data;
	}

	public Object getResourceId() {
		return resourceId;
	}

	public ResourceType getType() {
		return type;
	}

	public Object getData() {
		return data;
	}

	@Override
	public String toString() {
		return type + " " + resourceId;
	}
}
