// Stand-in for the host content server's API: a small working replacement, not the host itself.
package com.ralbevex.mobility.util;

import COM.FutureTense.Access.Rows;
import COM.FutureTense.Interfaces.ICS;

import com.ralbevex.cs.core.mobility.device.Device;
import com.ralbevex.cs.core.mobility.device.DeviceCapabilities;
import com.ralbevex.cs.core.mobility.device.DeviceGroup;
import com.ralbevex.cs.core.realtime.DataException;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

/** Device lookup and mobility set-up of sites. */
public final class MobilityUtils {

	private MobilityUtils() {
	}

	/** The name of the device answered for a user agent that no device pattern matches. */
	public static final String UNKNOWN = "Unknown device";

	/**
	 * The device of the current request: the first device (tables Device, DeviceGroup, DeviceCapability; in
	 * the order of their group's priority, then their own) whose pattern is found in the ICS variable
	 * "useragent", or else a device named Unknown device, with no group or capabilities.
	 */
	public static Device getDevice(ICS ics) {
		String agent = ics.GetVar("useragent");
		try {
			for (String[] d : Rows.select("select d.id, d.pattern, g.name, g.priority, g.suffix from Device d"
					+ " left join DeviceGroup g on g.name = d.groupname order by g.priority, d.ordinal, d.id",
					Arrays.asList())) {
				if (agent != null && Pattern.compile(d[1]).matcher(agent).find()) {
					Map<String, String> caps = new LinkedHashMap<String, String>();
					for (String[] c : Rows.select("select name, capvalue from DeviceCapability where deviceid = ? order by name",
							Arrays.asList(d[0]))) {
						caps.put(c[0], c[1]);
					}
					return new StoreDevice(d[0], agent, caps, d[2] == null ? null : new Group(d[2], Integer.parseInt(d[3]), d[4]));
				}
			}
		} catch (SQLException e) {
			throw new IllegalStateException("Cannot read the devices: " + e.getMessage(), e);
		}
		return new StoreDevice(UNKNOWN, agent, new LinkedHashMap<String, String>(), null);
	}

	/** A device as the store describes it, seen with the request's user agent. */
	private static final class StoreDevice implements Device, DeviceCapabilities {
		private final String id;
		private final String agent;
		private final Map<String, String> capabilities;
		private final DeviceGroup group;

		StoreDevice(String id, String agent, Map<String, String> capabilities, DeviceGroup group) {
			this.id = id;
			this.agent = agent;
			this.capabilities = capabilities;
			this.group = group;
		}

		public String getId() {
			return id;
		}

		public String getUserAgent() {
			return agent;
		}

		public String getCapability(String name) {
			return capabilities.get(name);
		}

		public DeviceCapabilities getDeviceCapabilities() {
			return this;
		}

		public Map<String, String> getCapabilities() {
			return capabilities;
		}

		public DeviceGroup getDeviceGroup() {
			return group;
		}
	}

	private static final class Group implements DeviceGroup {
		private final String name;
		private final int priority;
		private final String suffix;

		Group(String name, int priority, String suffix) {
			this.name = name;
			this.priority = priority;
			this.suffix = suffix;
		}

		public String getName() {
			return name;
		}

		public int getPriorty() {
			return priority;
		}

		public String getSuffix() {
			return suffix;
		}
	}

	/**
	 * Gives a site its default site plan: its root node in SitePlanTree (otype Publication, oid the site's
	 * id, no parent, placed), unless it has one already.
	 */
	public static void addDefaultSitePlanForSite(ICS ics, Long siteId) throws DataException {
		try {
			if (siteId == null || Rows.select("select id from Publication where id = ?", Arrays.asList(siteId)).isEmpty()) {
				throw new DataException("No site with id " + siteId);
			}
			if (!Rows.select("select nid from SitePlanTree where otype = 'Publication' and oid = ?", Arrays.asList(siteId))
					.isEmpty()) {
				return;
			}
			Rows.write("insert into SitePlanTree (nid, nparentid, nrank, otype, oid, ncode)"
					+ " values (?, null, 1, 'Publication', ?, 'Placed')", ics.genID(true), siteId);
		} catch (SQLException e) {
			throw new DataException("Cannot add the site plan of site " + siteId, e);
		}
	}
}
