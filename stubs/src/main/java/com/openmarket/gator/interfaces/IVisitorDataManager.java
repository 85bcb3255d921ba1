// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.openmarket.gator.interfaces;

import com.openmarket.basic.interfaces.AssetException;

/** The data kept about the current visitor of an ICS. */
public interface IVisitorDataManager {

	/** Makes the visitor known by that alias of that kind (made if new) the current visitor. */
	void setAlias(String aliasType, String alias) throws AssetException;

	/** Records a value about the current visitor. */
	void setScalarDatum(String name, String value) throws AssetException;
}
