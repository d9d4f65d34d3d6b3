// Stand-in for the Bukkit API (not the real one): the server's static entry point, holding the
// online players, the plug-in manager and the scoreboard manager of the console server in standin/.
package org.bukkit;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scoreboard.ScoreboardManager;

public final class Bukkit {
	/** Online players by lower-case name, kept by the console server. */
	public static final Map<String, Player> players = new LinkedHashMap<>();
	public static PluginManager pluginManager = new PluginManager();
	private static final ScoreboardManager scoreboardManager = new ScoreboardManager();

	private Bukkit() {
	}

	/** The online player of that name, in any case, or null. */
	public static Player getPlayer(String name) {
		return players.get(name.toLowerCase(Locale.ROOT));
	}

	public static PluginManager getPluginManager() {
		return pluginManager;
	}

	public static ScoreboardManager getScoreboardManager() {
		return scoreboardManager;
	}
}
