// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.cs.core.buffering;

/** Looks up the buffering subsystem of the host. */
public class BufferingFactory {

	public BufferingFactory() {
	}

	public IBufferingManager getBufferingManager() {
		throw new UnsupportedOperationException("getBufferingManager");
	}
}
