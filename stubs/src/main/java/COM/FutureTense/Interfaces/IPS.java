// Stand-in for the host content server's API: a small working replacement, not the host itself.
package COM.FutureTense.Interfaces;

/** The host's application logic as handed to Java elements. */
public interface IPS {

	ICS GetICSObject();
}
