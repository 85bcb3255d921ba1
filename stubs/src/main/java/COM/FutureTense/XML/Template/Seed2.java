// Stand-in for the host content server's API: a small working replacement, not the host itself.
package COM.FutureTense.XML.Template;

import COM.FutureTense.Interfaces.FTValList;
import COM.FutureTense.Interfaces.IPS;

/** Java code the host runs as an element: given its application logic, then executed. */
public interface Seed2 {

	/** Runs with the input values, writing results into the output values; returns the element's text. */
	String Execute(FTValList in, FTValList out);

	void SetAppLogic(IPS app);
}
