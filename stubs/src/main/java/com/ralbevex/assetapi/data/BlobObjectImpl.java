// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.assetapi.data;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/** A blob value held in memory. */
public class BlobObjectImpl implements BlobObject {

	private final String filename;
	private final String foldername;
	private final List<WebReference> webReferences;
	private final byte[] data;
	private final String blobAddress;
	private final boolean replaceWebReferences;

	public BlobObjectImpl(String filename, String foldername, byte[] data) {
		this(filename, foldername, null, data, null, false);
	}

	/**
	 * data may be null: the object then carries no bytes (when written, the stored bytes stay);
	 * replaceWebReferences says that the given references replace the stored ones.
	 */
	public BlobObjectImpl(String filename, String foldername, List<WebReference> webReferences, byte[] data,
			String blobAddress, boolean replaceWebReferences) {
		this.filename = filename;
		this.foldername = foldername;
		this.webReferences = webReferences == null ? new ArrayList<WebReference>()
				: new ArrayList<WebReference>(webReferences);
		this.data = data;
		this.blobAddress = blobAddress;
		this.replaceWebReferences = replaceWebReferences;
	}

	public String getFilename() {
		return filename;
	}

	public String getFoldername() {
		return foldername;
	}

	public InputStream getBinaryStream() {
		return data == null ? null : new ByteArrayInputStream(data);
	}

	public List<WebReference> getWebReferences() {
		return webReferences;
	}

	public String getBlobAddress() {
		return blobAddress;
	}

	public boolean isReplaceWebReferences() {
		return replaceWebReferences;
	}

	public String toString() {
		return foldername == null ? filename : foldername + "/" + filename;
	}
}
