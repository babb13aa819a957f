// Stand-in for the Bukkit API: a colour writes as § and its code.
package org.bukkit;

public enum ChatColor {
	GREEN, RED, YELLOW;

	@Override
	public String toString() {
		return "§" + "ace".charAt(ordinal());
	}
}
