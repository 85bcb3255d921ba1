// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.openmarket.xcelerate.asset;

import com.ralbevex.assetapi.data.AssetId;

import java.io.Serializable;

/** An asset id: type and number, equal to another of the same type and number, printed "type:id". */
public class AssetIdImpl implements AssetId, Serializable {

	private static final long serialVersionUID = 1L;

	private final String type;
	private final long id;

	public AssetIdImpl(String type, long id) {
		this.type = type;
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public long getId() {
		return id;
	}

	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof AssetId)) {
			return false;
		}
		AssetId other = (AssetId) o;
		return id == other.getId() && (type == null ? other.getType() == null : type.equals(other.getType()));
	}

	public int hashCode() {
		return 31 * (type == null ? 0 : type.hashCode()) + Long.hashCode(id);
	}

	public String toString() {
		return type + ":" + id;
	}
}
