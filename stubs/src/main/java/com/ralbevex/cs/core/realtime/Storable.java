// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.cs.core.realtime;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

/** One stored part of a published resource: bytes plus properties. */
public interface Storable {

	/** Where the part's bytes are written. */
	OutputStream getOutputStream();

	/** Reads back the bytes written. */
	InputStream getInputStream();

	Map<String, Object> getProperties();

	void setFormat(String format);

	void setType(String type);
}
