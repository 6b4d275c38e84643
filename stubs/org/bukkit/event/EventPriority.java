// Stand-in for the Bukkit API: the one priority the plugin uses.
package org.bukkit.event;

public enum EventPriority {
	HIGHEST
}
