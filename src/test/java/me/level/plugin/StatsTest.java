/*
 * Checks /stats for the sender and for another online player, its refusal at the console and for
 * names not online, and that LevelAPI reports a player's level and points cap as text.
 */
package me.level.plugin;

import static org.junit.jupiter.api.Assertions.assertEquals;

import level.api.LevelAPI;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.Test;

class StatsTest extends ServerTest {

	@Test
	void statsOfYourselfAndOfAnotherOnlinePlayer() throws Exception {
		start("join Alice", "join Bob");
		set("pointsdata.yml", uuid("Bob"), 4);
		// With no name given, the header reads "Your Level!" instead of a player's name.
		assertEquals("to Alice: §b§lYour Level!§l > §70\nto Alice: §7§lPoints: 0/10\n", type("chat Alice /stats"));
		assertEquals("to Alice: §bLevel Bob§l > §70\nto Alice: §7§lPoints: 4/10\n", type("chat Alice /stats Bob"));
		assertEquals("to console: §c§lYou need to be a player!\n", type("stats"));
		assertEquals("to Alice: §c§lThat User is not online!\n", type("chat Alice /stats Nobody"));
	}

	@Test
	void levelApiGivesTheLevelAndTheCap() throws Exception {
		start("join Alice");
		assertEquals("0", LevelAPI.getPlayerLevel(Bukkit.getPlayer("Alice")));
		// The answer is "10", the cap stored under the "_max" key, not Alice's current 0 points.
		assertEquals("10", LevelAPI.getPlayerPoints(Bukkit.getPlayer("Alice")));
	}
}
