// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.realtime;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import com.ralbevex.cs.core.realtime.Storable;

/** A storable kept in memory: the bytes written to its output stream are read back from its input stream. */
public class StorableImpl implements Storable {

	private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

	private final Map<String, Object> properties = new LinkedHashMap<String, Object>();

	private String format;

	private String type;

	public StorableImpl() {
	}

	public OutputStream getOutputStream() {
		return bytes;
	}

	/** A fresh stream over all bytes written so far. */
	public InputStream getInputStream() {
		return new ByteArrayInputStream(bytes.toByteArray());
	}

	public Map<String, Object> getProperties() {
		return properties;
	}

	public String getFormat() {
		return format;
	}

	public void setFormat(String format) {
		this.format = format;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
