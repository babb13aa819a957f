// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import org.bukkit.Server;
import org.bukkit.command.*;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {
	private Server server;
	private File config;
	private FileConfiguration values;

	public final void init(Server server, File config) {
		this.server = server;
		this.config = config;
	}

	public Server getServer() {
		return server;
	}

	public abstract void onEnable();

	public abstract void onDisable();

	public abstract boolean onCommand(CommandSender sender, Command command, String label, String[] args);

	public void saveDefaultConfig() {
		if (config.exists()) {
			return;
		}
		config.getParentFile().mkdirs();
		try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
			Files.copy(in, config.toPath());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public FileConfiguration getConfig() {
		if (values == null) {
			reloadConfig();
		}
		return values;
	}

	/**
	 * Unlike Bukkit, loads no jar defaults for missing keys, and throws where Bukkit yields an
	 * empty configuration.
	 */
	public void reloadConfig() {
		try {
			values = new FileConfiguration(config);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
