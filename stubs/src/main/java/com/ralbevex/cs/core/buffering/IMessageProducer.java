// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.cs.core.buffering;

/** Makes messages for a consumer group and sends them. */
public interface IMessageProducer {

	ITextMessage newTextMessage(String groupName);

	void sendMessage(ITextMessage message);
}
