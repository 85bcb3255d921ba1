// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.cs.core.buffering;

/** A buffered message whose body is text. */
public interface ITextMessage extends IMessage {

	void setTextContent(String text);

	String getTextContent();
}
