/*
 * Checks the broadcast line for each config.yml chat setting: the level in front of the built-in
 * format, the level in front of the server's plain "<name> message" format, or chat left
 * unchanged. Each test starts a server with no data files and compares the printed broadcast.
 */
package me.level.plugin;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ChatTest extends ServerTest {

	@Test
	void defaultConfigUsesTheBuiltInFormat() throws Exception {
		start("join Alice");
		assertEquals("broadcast:  §70 §b§lAlice§a§l > §fhello\n", type("chat Alice hello"));
		// A % in the message reaches the broadcast unchanged, because the console server passes
		// the message to String.format as an argument and never as part of the format.
		assertEquals("broadcast:  §70 §b§lAlice§a§l > §f50% off\n", type("chat Alice 50% off"));
	}

	@Test
	void levelGoesInFrontOfAnotherPluginsFormat() throws Exception {
		start("join Alice");
		set("config.yml", "Add Level to any chat plugin", true);
		assertEquals("broadcast:  §70 §r<Alice> hello\n", type("chat Alice hello"));
		set("config.yml", "Chat", "x");
		type("join Bob");
		assertEquals("broadcast:  §70 §r<Bob> hello\n", type("chat Bob hello"));
	}

	@Test
	void ownChatPluginLeavesChatAlone() throws Exception {
		start("join Alice");
		set("config.yml", "Use your own chat plugin", true);
		assertEquals("broadcast: <Alice> hello\n", type("chat Alice hello"));
	}
}
