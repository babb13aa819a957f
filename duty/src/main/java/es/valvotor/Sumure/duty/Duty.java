/*
 * A Bukkit plugin that lets operators toggle an on-duty state with /duty and reload its config
 * with /dreload. onCommand adds or removes the sender's name in the shared on-duty set, then
 * broadcasts message lines read from config if the matching flag is on.
 */
package es.valvotor.Sumure.duty;

import java.util.HashSet;
import java.util.Set;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Duty 
extends JavaPlugin {
	public static final Logger Log = Logger.getLogger("Minecraft");
	/**
	 * Names of the senders on duty, so each operator's /duty toggles their own on-duty state, not one for
	 * all.
	 */
	public Set<String> enServicio = new HashSet<>();

	public void onEnable() {
		getServer().getConsoleSender().sendMessage
		(ChatColor.GREEN + "newDuty has been enabled");
		// Copies the bundled default config into the data folder only when no file exists there
		// yet.
		saveDefaultConfig();
	}

	public void onDisable() {
		getServer().getConsoleSender().sendMessage
		(ChatColor.RED + "newDuty has been disabled");
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Matches the typed label, while dreload below matches the registered command name.
		if (label.equalsIgnoreCase("duty")) { 
			if (sender instanceof Player || sender instanceof ConsoleCommandSender) {
				if (sender.isOp()) {
					// add returns false if the name is already present, so a second /duty goes to
					// the else branch and takes that sender off duty.
					if (enServicio.add(sender.getName())) {
						if (getConfig().getBoolean("message-onduty") == true) {
							// Every & becomes §, turning & colour codes into Minecraft formatting
							// codes.
							Bukkit.broadcastMessage(getConfig().getString("line1").replaceAll("&", "§"));
							// The sender name is joined to line2 with no separator added.
							Bukkit.broadcastMessage(sender.getName() + getConfig().getString("line2").replaceAll("&", "§"));
							Bukkit.broadcastMessage(getConfig().getString("line3").replaceAll("&", "§"));
							sender.sendMessage(getConfig().getString("line4").replaceAll("&", "§"));
						}
					} else {
						enServicio.remove(sender.getName());
						if (getConfig().getBoolean("message-offduty") == true) {
							Bukkit.broadcastMessage(getConfig().getString("line5").replaceAll("&", "§"));
							Bukkit.broadcastMessage(sender.getName() + getConfig().getString("line6").replaceAll("&", "§"));
							Bukkit.broadcastMessage(getConfig().getString("line7").replaceAll("&", "§"));
						}
					}
				} else {
					sender.sendMessage(getConfig().getString("noPermission").replaceAll("&", "§"));
				}
			}
			// Senders that are neither a player nor the console get no reply but still count as
			// handled.
			return true;
		} 
		if (cmd.getName().equalsIgnoreCase("dreload")) {
			if (sender instanceof Player || sender instanceof ConsoleCommandSender) {
				if (sender.isOp()) {
					// Only the config is re-read; the on-duty set is kept.
					reloadConfig();
					sender.sendMessage(ChatColor.GREEN + "newDuty Reloaded");
				} else {
					sender.sendMessage(getConfig().getString("noPermission").replaceAll("&", "§"));
				}
			}
			return true;
		} 
		// Returning false lets Bukkit show the usage text.
		return false;
	}
}
