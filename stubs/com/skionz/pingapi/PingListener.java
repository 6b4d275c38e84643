// Stand-in for the PingAPI library: told of each ping reply before it is sent.
package com.skionz.pingapi;

public interface PingListener {

	void onPing(PingEvent event);
}
