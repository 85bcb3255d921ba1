// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.assetapi.data;

/** The identity of an asset: its type and its numeric id. */
public interface AssetId {

	String getType();

	long getId();
}
