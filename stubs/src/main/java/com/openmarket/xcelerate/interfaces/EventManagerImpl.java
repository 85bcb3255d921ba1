// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.openmarket.xcelerate.interfaces;

import COM.FutureTense.Access.Rows;
import COM.FutureTense.Interfaces.ICS;

import com.openmarket.basic.interfaces.AssetException;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.Map;

/** The event manager of one ICS: the handler classes of each event are rows of EventHandler. */
public class EventManagerImpl implements IEventManager {

	private final ICS ics;

	public EventManagerImpl(ICS ics) {
		this.ics = ics;
	}

	/** Registers the class for the event, once. */
	public void registerHandler(String eventName, String className) throws AssetException {
		try {
			if (Rows.select("select id from EventHandler where eventname = ? and classname = ?",
					Arrays.asList(eventName, className)).isEmpty()) {
				Rows.write("insert into EventHandler (eventname, classname) values (?, ?)", eventName, className);
			}
		} catch (SQLException e) {
			throw new AssetException("Cannot register " + className + ": " + e.getMessage(), e);
		}
	}

	public void removeHandler(String eventName, String className) throws AssetException {
		try {
			Rows.write("delete from EventHandler where eventname = ? and classname = ?", eventName, className);
		} catch (SQLException e) {
			throw new AssetException("Cannot remove " + className + ": " + e.getMessage(), e);
		}
	}

	/**
	 * The host's part of an event: builds each handler registered for it with this ICS (by the thread's class
	 * loader, which in a request is the webapp's) and calls notify with the arguments, in the order registered.
	 */
	public void fire(String eventName, Map<String, ?> arguments) throws AssetException {
		try {
			for (String[] row : Rows.select("select classname from EventHandler where eventname = ? order by id",
					Arrays.asList(eventName))) {
				Class<?> c = Class.forName(row[0], true, Thread.currentThread().getContextClassLoader());
				((INotifiable) c.getConstructor(ICS.class).newInstance(ics)).notify(eventName, arguments);
			}
		} catch (AssetException e) {
			throw e;
		} catch (Exception e) {
			throw new AssetException("Cannot notify the handlers of " + eventName + ": " + e, e);
		}
	}
}
