// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.queue;

/** A queue that collects asset changes for a consumer such as an index. */
public interface AssetQueue {

	String getName();
}
