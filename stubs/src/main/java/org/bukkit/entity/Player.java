// Stand-in for the Bukkit API (not the real one): an online player of the console server in
// standin/, who prints what is sent to them.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.UUID;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.command.CommandSender;
import org.bukkit.scoreboard.Scoreboard;

import standin.ConsoleServer;

public class Player implements CommandSender {
	private final String name;
	private final UUID uuid;
	private Scoreboard scoreboard;

	/** A player with the UUID an offline-mode server gives their name. */
	public Player(String name) {
		this.name = name;
		this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	public String getName() {
		return name;
	}

	public UUID getUniqueId() {
		return uuid;
	}

	@Override
	public void sendMessage(String message) {
		ConsoleServer.out.println("to " + name + ": " + message);
	}

	/** A server operator has every permission, as plugin.yml's "default: op" gives. */
	@Override
	public boolean hasPermission(String permission) {
		return ConsoleServer.operators.contains(name.toLowerCase(Locale.ROOT));
	}

	public Scoreboard getScoreboard() {
		return scoreboard;
	}

	public void setScoreboard(Scoreboard scoreboard) {
		this.scoreboard = scoreboard;
	}

	public Spigot spigot() {
		return new Spigot();
	}

	/** The Spigot additions, which send chat components. */
	public class Spigot {
		public void sendMessage(ChatMessageType position, BaseComponent... components) {
			String where = position == ChatMessageType.ACTION_BAR ? "action bar to " : "to ";
			ConsoleServer.out.println(where + name + ": " + BaseComponent.toPlainText(components));
		}
	}
}
