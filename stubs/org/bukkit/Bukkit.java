// Stand-in for the Bukkit API: no Minecraft server runs here. Both calls give the one Server.
package org.bukkit;

public final class Bukkit {

	static Server server;

	public static Server getServer() {
		return server;
	}

	/**
	 * Bukkit returns a BukkitScheduler here, not the Server.
	 */
	public static Server getScheduler() {
		return server;
	}
}
