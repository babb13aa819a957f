// Stand-in for the Bukkit API.
package org.bukkit;

public enum ChatColor {
	GREEN, RED, YELLOW;

	@Override
	public String toString() {
		return "§" + "ace".charAt(ordinal());
	}
}
