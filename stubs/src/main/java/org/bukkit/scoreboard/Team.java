// Stand-in for the Bukkit API (not the real one): a team on a scoreboard, with the prefix shown
// before its players' names.
package org.bukkit.scoreboard;

import org.bukkit.entity.Player;

public class Team {
	private final Scoreboard board;
	private final String name;
	private String prefix = "";

	Team(Scoreboard board, String name) {
		this.board = board;
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public String getPrefix() {
		return prefix;
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	/** Puts the player on this team, taking them off any other team of the scoreboard. */
	public void addPlayer(Player player) {
		board.entryTeams.put(player.getName(), this);
	}

	public void removePlayer(Player player) {
		board.entryTeams.remove(player.getName(), this);
	}
}
