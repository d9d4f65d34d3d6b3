package me.level.plugin;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import me.level.plugin.Commands.Level;
import me.level.plugin.Commands.Stats;
import me.level.plugin.Events.Chat;
import me.level.plugin.Events.Join;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	@Override
	public void onEnable() {
		saveDefault("config.yml");
		saveDefault("levelsconfig.yml");
		getCommand("level").setExecutor(new Level(this));
		getCommand("stats").setExecutor(new Stats(this));
		Bukkit.getPluginManager().registerEvents(new Join(this), this);
		Bukkit.getPluginManager().registerEvents(new Chat(this), this);
	}

	/**
	 * Copies a default file from the jar to the path the commands and listeners read it from, only
	 * where that file is absent.
	 */
	private void saveDefault(String name) {
		File file = new File("plugins\\Level\\" + name);
		if (file.exists()) {
			return;
		}
		file.getAbsoluteFile().getParentFile().mkdirs();
		try (InputStream in = getClass().getResourceAsStream("/" + name)) {
			Files.copy(in, file.toPath());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
