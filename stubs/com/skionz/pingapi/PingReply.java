// Stand-in for the PingAPI library: the parts of a ping reply that the plugin sets.
package com.skionz.pingapi;

import java.util.ArrayList;
import java.util.List;

public class PingReply {

	private int protocolVersion;
	private String protocolName;
	private List<String> playerSample = new ArrayList<String>();

	public int getProtocolVersion() {
		return protocolVersion;
	}

	public void setProtocolVersion(int protocolVersion) {
		this.protocolVersion = protocolVersion;
	}

	public String getProtocolName() {
		return protocolName;
	}

	public void setProtocolName(String protocolName) {
		this.protocolName = protocolName;
	}

	public List<String> getPlayerSample() {
		return playerSample;
	}

	public void setPlayerSample(List<String> playerSample) {
		this.playerSample = playerSample;
	}
}
