package me.level.plugin;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;

import standin.ConsoleServer;

/**
 * Drives the stand-in console server with the lines a user types, in a server folder under target/
 * that each test starts without the plug-in's data files.
 */
abstract class ServerTest {
	private final ByteArrayOutputStream output = new ByteArrayOutputStream();

	@BeforeEach
	void removeDataFiles() throws IOException {
		for (String name : new String[] { "config.yml", "levelsconfig.yml", "leveldata.yml", "pointsdata.yml" }) {
			Files.deleteIfExists(file(name).toPath());
		}
		ConsoleServer.out = new PrintStream(output, true, StandardCharsets.UTF_8);
	}

	/** One of the plug-in's files, where the code reads it. */
	static File file(String name) {
		return new File("plugins\\Level\\" + name);
	}

	static YamlConfiguration load(String name) {
		return YamlConfiguration.loadConfiguration(file(name));
	}

	/** Sets one key of one of the plug-in's files, as someone editing it would. */
	static void set(String name, String key, Object value) throws IOException {
		YamlConfiguration config = load(name);
		config.set(key, value);
		config.save(file(name));
	}

	static String uuid(String player) {
		return new Player(player).getUniqueId().toString();
	}

	/** Starts the server with the plug-in, then types the lines; returns what the lines printed. */
	String start(String... lines) throws Exception {
		ConsoleServer.start();
		return type(lines);
	}

	/** Types the lines at the running server's console; returns what they printed. */
	String type(String... lines) {
		output.reset();
		for (String line : lines) {
			ConsoleServer.handle(line);
		}
		return output.toString(StandardCharsets.UTF_8);
	}
}
