// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.assetapi.data;

import java.util.List;
import java.util.Map;

/** One visitor's recorded data. */
public interface VisitorContext {

	/** Records one entry of the named history, stamped with the current time. */
	void setHistoryAttribute(String historyDef, Map<String, String> record);

	/** The entries of the named history recorded from startMillis to endMillis. */
	List<Map<String, String>> getHistory(String historyDef, long startMillis, long endMillis);
}
