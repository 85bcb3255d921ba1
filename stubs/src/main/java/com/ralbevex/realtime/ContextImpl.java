// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.realtime;

import java.util.Map;

import COM.FutureTense.Interfaces.ICS;

import com.ralbevex.cs.core.realtime.Context;

/** The context the host hands a serializer or deserializer: the ICS of the run and its external parameters. */
public class ContextImpl implements Context {

	private final ICS ics;

	private final Map<String, String> externalParams;

	public ContextImpl(ICS ics, Map<String, String> externalParams) {
		this.ics = ics;
		this.externalParams = externalParams;
	}

	public ICS getICS() {
		return ics;
	}

	public Map<String, String> getExternalParams() {
		return externalParams;
	}
}
