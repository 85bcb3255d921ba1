// Stand-in for the host content server's API: a small working replacement, not the host itself.
package COM.FutureTense.Interfaces;

import java.io.File;
import java.sql.Timestamp;
import java.util.Calendar;

/** Static helpers of the host. */
public final class Utilities {

	private Utilities() {
	}

	public static boolean goodString(String s) {
		return s != null && s.length() > 0;
	}

	/** The calendar of a JDBC timestamp text, or null when the text is not one. */
	public static Calendar calendarFromJDBCString(String text) {
		if (!goodString(text)) {
			return null;
		}
		try {
			Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(Timestamp.valueOf(text.trim()).getTime());
			return cal;
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	/** Deletes what the folder holds, and with recurse what its subfolders hold too. */
	public static boolean emptyFolder(String folder, boolean recurse) {
		File[] files = new File(folder).listFiles();
		boolean ok = files != null;
		for (int i = 0; ok && i < files.length; i++) {
			if (files[i].isDirectory()) {
				ok = !recurse || (emptyFolder(files[i].getPath(), true) && files[i].delete());
			} else {
				ok = files[i].delete();
			}
		}
		return ok;
	}

	/** The hashed sub-folder that holds a blob file: two levels, e.g. "417/62", from the file name's hash. */
	public static String getBLOBDir(String fileName) {
		int h = fileName.hashCode() & 0x7fffffff;
		return (h % 1000) + "/" + (h / 1000 % 1000);
	}

	/** The file name without the number that ends its base name: "photo12.png" gives "photo.png". */
	public static String getNameNoTrailingNumber(String fileName) {
		return fileName.replaceFirst("\\d+(\\.[^./\\\\]*)?$", "$1");
	}
}
