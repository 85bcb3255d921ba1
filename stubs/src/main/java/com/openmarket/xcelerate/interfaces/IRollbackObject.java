// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.openmarket.xcelerate.interfaces;

/** What an event handler hands back to undo its work if the event is rolled back. */
public interface IRollbackObject {
}
