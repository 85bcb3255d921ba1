// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.cs.core.buffering;

/** A buffered message carrying string properties. */
public interface IMessage {

	void setStringProperty(String name, String value);

	String getStringProperty(String name);
}
