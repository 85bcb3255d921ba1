// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.openmarket.directory;

/** A failure of the user directory. */
public class DirectoryException extends Exception {

	private static final long serialVersionUID = 1L;

	public DirectoryException(String message) {
		super(message);
	}

	public DirectoryException(String message, Throwable cause) {
		super(message, cause);
	}
}
