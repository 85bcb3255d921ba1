// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.cs.core.realtime;

import java.util.List;

/** Turns storables back into a resource; the host calls it when it receives a publish. */
public interface Deserializer {

	ResourceData execute(List<? extends Storable> storables) throws DataException;

	void setContext(Context context);

	Context getContext();

	Deserializer copy();
}
