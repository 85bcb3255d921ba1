// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.cs.core.buffering;

import COM.FutureTense.Access.Rows;

import java.sql.SQLException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Looks up the buffering subsystem of the host. Its producer hands each message, as it is sent, to the consumer
 * that the store names for the message's group (table BufferingConsumer), one instance per consumer class made
 * on first use; as in the host, a consumer's failure does not reach the sender: it is logged.
 */
public class BufferingFactory {

	private static final Map<String, IMessageConsumer> consumers = new ConcurrentHashMap<String, IMessageConsumer>();

	private static final IMessageProducer producer = new IMessageProducer() {

		public ITextMessage newTextMessage(String groupName) {
			return new TextMessage(groupName);
		}

		public void sendMessage(ITextMessage message) {
			String group = ((TextMessage) message).group;
			try {
				consumer(group).processMessage(message);
			} catch (BufferingException e) {
				Logger.getLogger(BufferingFactory.class.getName()).log(Level.WARNING,
						"The consumer of the group " + group + " failed on a message", e);
			}
		}
	};

	public BufferingFactory() {
	}

	public IBufferingManager getBufferingManager() {
		return () -> producer;
	}

	/** The consumer that the store names for the group; none named fails. */
	private static IMessageConsumer consumer(String group) {
		List<String[]> rows;
		try {
			rows = Rows.select("select classname from BufferingConsumer where groupname = ?",
					Collections.singletonList(group));
		} catch (SQLException e) {
			throw new IllegalStateException("Cannot read the buffering consumers: " + e.getMessage(), e);
		}
		if (rows.isEmpty()) {
			throw new IllegalStateException("No consumer for the buffering group " + group);
		}
		return consumers.computeIfAbsent(rows.get(0)[0], name -> {
			try {
				return (IMessageConsumer) Class.forName(name, true, Thread.currentThread().getContextClassLoader())
						.getDeclaredConstructor().newInstance();
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException("Cannot make the buffering consumer " + name, e);
			}
		});
	}

	/** A text message of a group, with its string properties. */
	private static final class TextMessage implements ITextMessage {

		private final String group;
		private final Map<String, String> properties = new HashMap<String, String>();
		private String text;

		TextMessage(String group) {
			this.group = group;
		}

		public void setStringProperty(String name, String value) {
			properties.put(name, value);
		}

		public String getStringProperty(String name) {
			return properties.get(name);
		}

		public void setTextContent(String text) {
			this.text = text;
		}

		public String getTextContent() {
			return text;
		}
	}
}
