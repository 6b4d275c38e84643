// Stand-in for the Bukkit API: a client's server-list ping, holding the MOTD to answer with.
package org.bukkit.event.server;

public class ServerListPingEvent {

	private String motd;

	public ServerListPingEvent(String motd) {
		this.motd = motd;
	}

	public String getMotd() {
		return motd;
	}

	public void setMotd(String motd) {
		this.motd = motd;
	}
}
