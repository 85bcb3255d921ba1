// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.cs.core.buffering;

/** The buffering subsystem: hands out the message producer. */
public interface IBufferingManager {

	IMessageProducer getMessageProducer();
}
