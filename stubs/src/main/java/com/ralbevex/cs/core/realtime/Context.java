// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.cs.core.realtime;

/** The context of a publishing run, handed to serializers and deserializers. */
public interface Context {
}
