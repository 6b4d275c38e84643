// Stand-in for the PingAPI library: keeps the listeners and hands each ping reply to them.
package com.skionz.pingapi;

import java.util.ArrayList;
import java.util.List;

public class PingAPI {

	private static final List<PingListener> listeners = new ArrayList<PingListener>();

	public static void registerListener(PingListener listener) {
		listeners.add(listener);
	}

	public static void callPing(PingReply reply) {
		for (PingListener listener : listeners) {
			listener.onPing(new PingEvent(reply));
		}
	}
}
