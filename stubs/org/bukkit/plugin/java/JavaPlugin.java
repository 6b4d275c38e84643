// Stand-in for the Bukkit API: a plugin, with its config.yml in <plugins folder>/<name>/.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

public class JavaPlugin {

	private FileConfiguration config;

	public Server getServer() {
		return Bukkit.getServer();
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	/**
	 * Builds the config from the file alone, while Bukkit also sets the jar's config.yml as its
	 * defaults.
	 */
	public void reloadConfig() {
		config = new FileConfiguration(new File(getServer().dataFolder, "config.yml"));
	}

	public void saveConfig() {
		getConfig().save();
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}
}
