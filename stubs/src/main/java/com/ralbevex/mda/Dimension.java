// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.mda;

import com.ralbevex.assetapi.data.AssetId;

/** A dimension an asset belongs to, such as a locale. */
public interface Dimension {

	AssetId getId();

	void setId(AssetId id);

	String getName();

	void setName(String name);

	String getGroup();

	void setGroup(String group);
}
