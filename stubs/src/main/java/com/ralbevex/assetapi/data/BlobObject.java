// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.assetapi.data;

import java.io.InputStream;
import java.util.List;

/** The value of a blob attribute: a file name, a folder, the bytes and the web references. */
public interface BlobObject {

	String getFilename();

	String getFoldername();

	/** The bytes, or null when the object carries none. */
	InputStream getBinaryStream();

	List<WebReference> getWebReferences();

	/** Where the blob is stored, or null when it has not been stored. */
	String getBlobAddress();
}
