// Stand-in for the Bukkit API (not the real one): a scoreboard's teams, kept in memory. A player is
// on at most one team of a scoreboard.
package org.bukkit.scoreboard;

import java.util.HashMap;
import java.util.Map;

public class Scoreboard {
	private final Map<String, Team> teams = new HashMap<>();
	final Map<String, Team> entryTeams = new HashMap<>();

	public Team getTeam(String name) {
		return teams.get(name);
	}

	public Team registerNewTeam(String name) {
		if (name == null || teams.containsKey(name)) {
			throw new IllegalArgumentException("Team " + name + " cannot be registered");
		}
		Team team = new Team(this, name);
		teams.put(name, team);
		return team;
	}

	/** The team the named player is on, or null. */
	public Team getEntryTeam(String entry) {
		return entryTeams.get(entry);
	}
}
