// Stand-in for the PingAPI library: a ping, with the reply that will be sent.
package com.skionz.pingapi;

public class PingEvent {

	private final PingReply reply;

	public PingEvent(PingReply reply) {
		this.reply = reply;
	}

	public PingReply getReply() {
		return reply;
	}
}
