// Stand-in for the Bukkit API (not the real one): the colours the plug-in uses, as the section
// sign and the colour's code.
package org.bukkit;

public enum ChatColor {
	GRAY('7'), BLUE('9');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
