// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.realtime.idmapping;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

import COM.FutureTense.Access.Rows;

import COM.FutureTense.Interfaces.ICS;

import com.ralbevex.assetapi.data.AssetId;
import com.ralbevex.realtime.ResourceIdImpl;

/** Keeps the mapping between the ids of published resources and the local ids and unique ids. */
public class IdMapKeeper {

	public IdMapKeeper() {
	}

	/** The local asset id that a published asset id maps to: outside publishing, the id itself. */
	public AssetId getLocalIdFor(ICS ics, AssetId id) {
		return id;
	}

	/**
	 * The sites that a publish being received targets ("+" means they are added to the asset's own): outside
	 * publishing there is none, so an empty list.
	 */
	public Collection<String> getTargetSites(ICS ics) {
		return java.util.Collections.emptyList();
	}

	/**
	 * The unique id of an asset: its attribute fw_uid, kept in AssetAttributeValue as the asset store keeps a
	 * string (serialized, base64); an asset without one is given a new one, kept from then on.
	 */
	public String getUidFor(ICS ics, ResourceIdImpl id) {
		AssetId a = id.getAssetId();
		try {
			List<String[]> rows = Rows.select("select data from AssetAttributeValue where assettype = ? and assetid = ?"
					+ " and name = 'fw_uid'", Arrays.asList(a.getType(), a.getId()));
			if (!rows.isEmpty()) {
				try (ObjectInputStream in = new ObjectInputStream(
						new ByteArrayInputStream(Base64.getDecoder().decode(rows.get(0)[0])))) {
					Object uid = in.readObject();
					if (uid != null) {
						return (String) uid;
					}
				}
			}
			String uid = UUID.randomUUID().toString();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
				out.writeObject(uid);
			}
			Rows.write("delete from AssetAttributeValue where assettype = ? and assetid = ? and name = 'fw_uid'",
					a.getType(), a.getId());
			Rows.write("insert into AssetAttributeValue (assettype, assetid, name, data) values (?, ?, 'fw_uid', ?)",
					a.getType(), a.getId(), Base64.getEncoder().encodeToString(bytes.toByteArray()));
			return uid;
		} catch (SQLException | IOException | ClassNotFoundException e) {
			throw new IllegalStateException("Cannot read the unique id of " + a, e);
		}
	}
}
