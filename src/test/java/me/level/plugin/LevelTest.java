/*
 * Exercises /level: its help lines, info on an online player, the colour of the shown level, and
 * the addpoints and removepoints subcommands with their permission and argument checks. A player's
 * level is stored as text in leveldata.yml, and their points and cap (under the key with "_max"
 * appended) in pointsdata.yml, both keyed by the UUID string, so tests seed and read them through
 * set and load.
 */
package me.level.plugin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class LevelTest extends ServerTest {

	@Test
	void helpWithAndWithoutTheMakerLine() throws Exception {
		start("join Alice");
		assertEquals("to Alice: \nto Alice: §a§lMade by ExampleAuthor (Minecraft Username)!\n"
				+ "to Alice: §a§l/level info\nto Alice: §a§l/level points\n", type("chat Alice /level"));
		set("config.yml", "Show Plugin Maker Name In /level", false);
		// With the maker line turned off, the help loses its blank line and maker line and keeps
		// only the two usage lines.
		assertEquals("to Alice: §a§l/level info\nto Alice: §a§l/level points\n", type("chat Alice /level"));
		// Typed at the console, the command gets the console as sender and refuses it.
		assertEquals("to console: §c§lYou need to be a player!\n", type("level"));
	}

	@Test
	void infoShowsAnOnlinePlayersLevelAndPoints() throws Exception {
		start("join Alice", "join Bob");
		assertEquals("to Alice: \nto Alice: §a§l/level info <username>\nto Alice: §a§lGets the Level of a player!\n",
				type("chat Alice /level info"));
		// Info for a name that is not online prints nothing at all, unlike addpoints and /stats,
		// which answer that the user is not online.
		assertEquals("", type("chat Alice /level info Nobody"));
		set("pointsdata.yml", uuid("Bob"), 9);
		assertEquals("to Alice: §bLevel Bob§l > §70\nto Alice: §6§lPoints: 9/10\n", type("chat Alice /level info Bob"));
		// With leveldata.yml deleted, info still shows level 0 but 0 points although
		// pointsdata.yml holds 9, and it writes "0" back as Bob's level.
		Files.delete(file("leveldata.yml").toPath());
		assertEquals("to Alice: §bLevel Bob§l > §70\nto Alice: §7§lPoints: 0/10\n", type("chat Alice /level info Bob"));
		assertEquals("0", load("leveldata.yml").getString(uuid("Bob")));
	}

	@Test
	void levelsUpToTenAreGrayUpToTwentyBlueAndAboveAnError() throws Exception {
		start("join Alice");
		// Each pair is a stored level and the text expected after the arrow; 10, 11, 20 and 21
		// test both sides of each band, so 11 gives §9 (ChatColor.BLUE) and 21 the error text.
		for (String[] shown : new String[][] { { "0", "§70" }, { "10", "§710" }, { "11", "§911" }, { "20", "§920" }, { "21", "§c§lERROR" } }) {
			set("leveldata.yml", uuid("Alice"), shown[0]);
			assertTrue(type("chat Alice /level info Alice").startsWith("to Alice: §bLevel Alice§l > " + shown[1] + "\n"), shown[0]);
		}
	}

	@Test
	void addpointsBelowThenPastTheCapLevelsUpAndCarriesTheRest() throws Exception {
		start("join Alice", "join Bob", "op Alice");
		// Bob is not an operator, so he is refused, and the 50 is never added, as Bob's later
		// total of 12 shows.
		assertEquals("to Bob: §c§lYou don't have permission!\n", type("chat Bob /level points addpoints Bob 50"));
		// Bob starts at 0 of a cap of 10, so 5 leaves him below the cap with no level-up.
		assertEquals("to Alice: §a§lYou have give 5 to Bob!\n", type("chat Alice /level points addpoints Bob 5"));
		// 5 + 7 = 12 passes the cap of 10: Bob reaches level 1, the 12 − 10 = 2 left over stay as
		// his points and are echoed to Alice, and the next cap is 20.
		assertEquals("to Alice: §a§lYou have give 7 to Bob!\nto Alice: 2\naction bar to Bob: §a§lYou have just level up to 1\n",
				type("chat Alice /level points addpoints Bob 7"));
		assertEquals("1", load("leveldata.yml").getString(uuid("Bob")));
		assertEquals(2, load("pointsdata.yml").getInt(uuid("Bob")));
		assertEquals(20, load("pointsdata.yml").getInt(uuid("Bob") + "_max"));
		// The level-up also puts Bob on the team named after his new level, with a gray prefix.
		assertEquals("Alice team 0 prefix \"§7 0 \"\nBob team 1 prefix \"§7 1 \"\n", type("list"));
	}

	@Test
	void addpointsForAPlayerWithoutLevelDataOrTeam() throws Exception {
		start("join Alice", "op Alice");
		set("config.yml", "Chat", "x");
		// Carol joins after Chat is set to x, the setting under which a join prints only the join
		// line.
		type("join Carol");
		assertEquals("to Alice: §a§lYou have give 5 to Carol!\n", type("chat Alice /level points addpoints Carol 5"));
		set("leveldata.yml", uuid("Carol"), "7");
		set("pointsdata.yml", uuid("Carol") + "_max", 80);
		// With level "7" and cap 80 seeded on top of her 5 points, 5 + 80 = 85 passes the cap, so
		// she reaches level 8 and keeps 85 − 80 = 5.
		assertEquals("to Alice: §a§lYou have give 80 to Carol!\nto Alice: 5\naction bar to Carol: §a§lYou have just level up to 8\n",
				type("chat Alice /level points addpoints Carol 80"));
		assertEquals("8", load("leveldata.yml").getString(uuid("Carol")));
		assertEquals(5, load("pointsdata.yml").getInt(uuid("Carol")));
		// Carol gets a team on level-up even though joining gave her none.
		assertTrue(type("list").endsWith("Carol team 8 prefix \"§7 8 \"\n"));
	}

	@Test
	void removepointsTakesPointsOffButNotBelowZero() throws Exception {
		start("join Alice", "join Bob", "op Alice");
		set("pointsdata.yml", uuid("Bob"), 5);
		assertEquals("to Alice: §a§lYou have removed 3 from Bob!\n", type("chat Alice /level points removepoints Bob 3"));
		assertEquals(2, load("pointsdata.yml").getInt(uuid("Bob")));
		// Taking 3 from 2 stops at 0 rather than going negative, and the level stays "0".
		type("chat Alice /level points removepoints Bob 3");
		assertEquals(0, load("pointsdata.yml").getInt(uuid("Bob")));
		assertEquals("0", load("leveldata.yml").getString(uuid("Bob")));
	}

	@Test
	void pointsCommandsAnswerMissingOrBadArguments() throws Exception {
		start("join Alice", "op Alice");
		// Both subcommands give the same answers: the usage when fewer than two arguments follow,
		// an error naming a count that is not a number, and a refusal for a name that is not
		// online.
		for (String command : new String[] { "addpoints", "removepoints" }) {
			String usage = "to Alice: \nto Alice: §a§l/level points " + command + " <username> <number>\n";
			assertEquals(usage, type("chat Alice /level points " + command));
			assertEquals(usage, type("chat Alice /level points " + command + " Alice"));
			assertEquals("to Alice: §cx is not a number!\n", type("chat Alice /level points " + command + " Alice x"));
			assertEquals("to Alice: §c§lThat User is not online!\n", type("chat Alice /level points " + command + " Nobody 1"));
		}
	}
}
