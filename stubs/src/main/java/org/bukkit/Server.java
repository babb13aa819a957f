// Stand-in for a Bukkit server: loads plug-ins, runs typed commands.
package org.bukkit;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	final PrintStream out;
	private final File plugins;
	private final Map<String, JavaPlugin> commands = new HashMap<>();
	private final Map<String, OnlinePlayer> players = new HashMap<>();
	private final Console console = new Console();

	public Server(OutputStream out, File plugins) {
		this.out = new PrintStream(out, true, StandardCharsets.UTF_8);
		this.plugins = plugins;
		Bukkit.server = this;
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(System.out, new File("plugins"));
		for (String jar : args) {
			server.load(new File(jar));
		}
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			server.run(in.nextLine());
		}
		server.stop();
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public void load(File jar) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, Server.class.getClassLoader());
		Map<String, Object> yml = new Yaml().load(loader.findResource("plugin.yml").openStream());
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getConstructor().newInstance();
		plugin.init(this, new File(plugins, yml.get("name") + "/config.yml"));
		for (Object command : ((Map<?, ?>) yml.get("commands")).keySet()) {
			commands.put((String) command, plugin);
		}
		plugin.onEnable();
	}

	public void run(String line) {
		String[] words = line.trim().split(" +");
		if (words[0].equals("op")) {
			players.computeIfAbsent(words[1], OnlinePlayer::new).op = true;
			return;
		}
		CommandSender sender = console;
		int at = 0;
		if (words.length > 1 && words[1].startsWith("/")) {
			sender = players.computeIfAbsent(words[0], OnlinePlayer::new);
			at = 1;
		}
		String label = words[at].replaceFirst("^/", "");
		// Only exact plugin.yml names match here, while Bukkit lowercases the label and also
		// resolves aliases.
		JavaPlugin plugin = commands.get(label);
		if (plugin == null) {
			sender.sendMessage("Unknown command: " + label);
		} else {
			// The result of onCommand is dropped, whereas Bukkit sends the command's usage text
			// when it is false.
			plugin.onCommand(sender, new Command(label), label, Arrays.copyOfRange(words, at + 1, words.length));
		}
	}

	public void stop() {
		new HashSet<>(commands.values()).forEach(JavaPlugin::onDisable);
	}

	private class Console implements ConsoleCommandSender {
		public void sendMessage(String message) {
			out.println(message);
		}

		public String getName() {
			return "CONSOLE";
		}

		public boolean isOp() {
			return true;
		}
	}

	private class OnlinePlayer implements Player {
		private final String name;
		boolean op;

		OnlinePlayer(String name) {
			this.name = name;
		}

		public void sendMessage(String message) {
			out.println("[" + name + "] " + message);
		}

		public String getName() {
			return name;
		}

		public boolean isOp() {
			return op;
		}

		/**
		 * Only prints the change; nothing records the mode.
		 */
		public void setGameMode(GameMode mode) {
			out.println(name + " is now in " + mode);
		}
	}
}
