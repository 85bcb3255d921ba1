// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.openmarket.gator.interfaces;

import COM.FutureTense.Interfaces.ICS;

import com.openmarket.basic.interfaces.AssetException;

/** The visitor data manager of one ICS. */
public class VisitorDataManagerImpl implements IVisitorDataManager {

	private final ICS ics;

	public VisitorDataManagerImpl(ICS ics) {
		this.ics = ics;
	}

	public void setAlias(String aliasType, String alias) throws AssetException {
		throw new UnsupportedOperationException("setAlias");
	}

	public void setScalarDatum(String name, String value) throws AssetException {
		throw new UnsupportedOperationException("setScalarDatum");
	}
}
