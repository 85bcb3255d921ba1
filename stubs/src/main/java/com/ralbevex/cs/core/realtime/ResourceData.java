// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.cs.core.realtime;

/** A resource to publish: its id, its kind and its data. */
public interface ResourceData {

	Object getResourceId();

	ResourceType getType();

	Object getData();
}
