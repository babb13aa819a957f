/*
 * Bukkit plugin that lets an operator toggle a duty mode: each /duty from an op player flips them
 * between creative (on duty) and survival (off duty), broadcasting config-driven messages when
 * enabled, and /dreload rereads the config. The enServicio set is the only state linking one /duty
 * call to the next, and it lives only in memory.
 */
package es.valvotor.Sumure;

import java.util.HashSet;
import java.util.Set;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Duty extends JavaPlugin
{
	
	public static final Logger Log = Logger.getLogger("Minecraft");
	/**
	 * Names of the operators on duty, kept per player, so a second operator's /duty never
	 * toggles whatever state the first one left.
	 */
	public Set<String> enServicio = new HashSet<>();

	
	@Override
	public void onEnable()
	{
		getServer().getConsoleSender().sendMessage(ChatColor.GREEN + "newDuty has been enabled");
		// Writes the bundled config.yml only if none exists yet, so edited server configs survive
		// restarts.
		saveDefaultConfig();
	}

	@Override
	public void onDisable()
	{
		getServer().getConsoleSender().sendMessage(ChatColor.RED + "newDuty has been disabled");	
	}
	
	
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) 
	{
		// /duty is matched on the typed label, /dreload on the command's registered name.
		if (label.equalsIgnoreCase("duty")) 
		{
			if (sender instanceof Player)
			{
				Player player = (Player) sender;
				if (sender.isOp())
				{
					// Set.add returns false when the name is already present, so the else branch
					// is the off-duty half of the toggle; e.g. a first call adds the name and
					// gives creative, a second removes it and gives survival.
					if (enServicio.add(sender.getName()))
					{
						if(this.getConfig().getBoolean("message-onduty")==true)
						{
							// replaceAll turns each & into the section sign, so config text can
							// use colour codes.
							Bukkit.broadcastMessage(getConfig().getString("line1").replaceAll("&", "§"));
							Bukkit.broadcastMessage(sender.getName() + getConfig().getString("line2").replaceAll("&", "§"));
							Bukkit.broadcastMessage(getConfig().getString("line3").replaceAll("&", "§"));
							// Only this line goes to the sender alone; the others are broadcast.
							sender.sendMessage(getConfig().getString("line4").replaceAll("&", "§"));
						}
						player.setGameMode(GameMode.CREATIVE);
					}
					else
					{
						enServicio.remove(sender.getName());
						if(this.getConfig().getBoolean("message-offduty")==true)
						{
							Bukkit.broadcastMessage(getConfig().getString("line5").replaceAll("&", "§"));
							Bukkit.broadcastMessage(sender.getName() + getConfig().getString("line6").replaceAll("&", "§"));
							Bukkit.broadcastMessage(getConfig().getString("line7").replaceAll("&", "§"));
						}
						player.setGameMode(GameMode.SURVIVAL);
					}
				}
				else 
				{
					sender.sendMessage(getConfig().getString("noPermission").replaceAll("&", "§"));
				}
			}
		
			// Non-player senders reach here with no reply but still count as handled.
			return true;
		}
		
		else if (cmd.getName().equalsIgnoreCase("dreload"))
		{
			if(sender instanceof Player || sender instanceof ConsoleCommandSender)
			{
				if(sender.isOp())
				{
					reloadConfig();
					sender.sendMessage(ChatColor.YELLOW + sender.getName() + ChatColor.GREEN + ", newDuty has been Reloaded");
				}
				else
				{
					sender.sendMessage(getConfig().getString("noPermission").replaceAll("&", "§"));
				}
			}
		return true;
        }
		// False makes Bukkit show the command's usage text.
		return false;
    }
}
