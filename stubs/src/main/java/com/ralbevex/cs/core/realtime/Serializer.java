// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.cs.core.realtime;

import java.util.List;

/** Turns a resource into storables; the host calls it when it publishes. */
public interface Serializer {

	List<Storable> execute(ResourceData resource) throws DataException;

	void setContext(Context context);

	Context getContext();
}
