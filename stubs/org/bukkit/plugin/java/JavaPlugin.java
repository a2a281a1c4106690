// Stand-in for the Bukkit API: the stand-in server hands in itself and the data folder.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public class JavaPlugin implements Plugin {
	private Server server;
	private FileConfiguration config;

	public final void init(Server server, File dataFolder) throws IOException {
		this.server = server;
		config = new FileConfiguration(new File(dataFolder, "config.yml"));
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public Server getServer() {
		return server;
	}

	public FileConfiguration getConfig() {
		return config;
	}

	public void saveConfig() {
		try {
			config.save();
		} catch (IOException e) {
			// Bukkit logs a failed save; this stub throws it unchecked instead.
			throw new RuntimeException(e);
		}
	}
}
