// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.cs.core.buffering;

/** Handles the messages sent to its group; the host calls it for each message. */
public interface IMessageConsumer {

	String getGroupName();

	void processMessage(IMessage message) throws BufferingException;
}
