/*
 * Checks what a fresh start writes and what a join records. The first start writes both default
 * files, and a second start leaves an edited config.yml as it was. A joining player gets level
 * "0", 0 points, a cap of 10 and team 0 with a gray prefix.
 */
package me.level.plugin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class StartTest extends ServerTest {

	@Test
	void startWritesTheDefaultFilesOnlyWhereAbsent() throws Exception {
		start();
		assertTrue(load("config.yml").getBoolean("Show Plugin Maker Name In /level"));
		assertEquals(10, load("levelsconfig.yml").getInt("0"));
		Files.writeString(file("config.yml").toPath(), "Use your own chat plugin: true\n");
		start();
		assertEquals("Use your own chat plugin: true\n", Files.readString(file("config.yml").toPath()));
	}

	@Test
	void joinGivesANewPlayerLevelZeroAndTheGrayTeam() throws Exception {
		assertEquals("Alice joined the game\nAlice team 0 prefix \"\u00a77 0 \"\n", start("join Alice", "list"));
		assertEquals("0", load("leveldata.yml").getString(uuid("Alice")));
		assertEquals(0, load("pointsdata.yml").getInt(uuid("Alice")));
		assertEquals(10, load("pointsdata.yml").getInt(uuid("Alice") + "_max"));
		set("config.yml", "Chat", "x");
		// With Chat set to x, a join prints only the join line.
		assertEquals("Bob joined the game\n", type("join Bob"));
	}
}
