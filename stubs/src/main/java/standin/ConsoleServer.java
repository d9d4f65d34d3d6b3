// Stand-in for a Minecraft server (not a real one): loads the plug-in that plugin.yml on the
// classpath names, enables it, then reads lines from standard input:
//   join NAME        NAME comes online and PlayerJoinEvent goes to the listeners
//   chat NAME TEXT   NAME chats TEXT, or types a command when TEXT begins with /
//   list             each online player with their scoreboard team and its prefix
//   op NAME          makes NAME a server operator, who has every permission
//   stop             stops the server, as the end of input does
//   anything else    a command typed at the console
// Everything sent to a player or the console is printed with whom it went to.
package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.Team;
import org.yaml.snakeyaml.Yaml;

public final class ConsoleServer {
	/** Where everything the server prints goes. */
	public static PrintStream out = System.out;
	private static final CommandSender console = message -> out.println("to console: " + message);
	private static JavaPlugin plugin;
	/** The server operators' lower-case names. */
	public static final Set<String> operators = new HashSet<>();

	private ConsoleServer() {
	}

	public static void main(String[] args) throws Exception {
		start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			try {
				if (!handle(line)) {
					break;
				}
			} catch (RuntimeException e) {
				e.printStackTrace(out);
			}
		}
		out.println("Server stopped");
	}

	/** Starts with nobody online: loads plugin.yml's main class, gives it its commands, enables it. */
	@SuppressWarnings("unchecked")
	public static void start() throws ReflectiveOperationException, IOException {
		Bukkit.players.clear();
		operators.clear();
		Bukkit.pluginManager = new PluginManager();
		Map<String, Object> description;
		try (InputStream yml = ConsoleServer.class.getClassLoader().getResourceAsStream("plugin.yml")) {
			description = new Yaml().load(yml);
		}
		String main = (String) description.get("main");
		plugin = (JavaPlugin) Class.forName(main).getDeclaredConstructor().newInstance();
		Map<String, Map<String, Object>> commands = (Map<String, Map<String, Object>>) description.get("commands");
		commands.forEach((name, command) -> plugin.commands.put(name, new PluginCommand(name, String.valueOf(command.get("usage")))));
		Bukkit.pluginManager.plugins.put((String) description.get("name"), plugin);
		plugin.onEnable();
		out.println("Enabled " + description.get("name"));
	}

	/** Handles one line of input; false when it stops the server. */
	public static boolean handle(String line) {
		String[] words = line.trim().split(" +", 3);
		if (line.isBlank()) {
			return true;
		}
		if (words[0].equals("stop")) {
			return false;
		}
		if (words[0].equals("list")) {
			for (Player player : Bukkit.players.values()) {
				Team team = player.getScoreboard() == null ? null : player.getScoreboard().getEntryTeam(player.getName());
				out.println(player.getName() + (team == null ? "" : " team " + team.getName() + " prefix \"" + team.getPrefix() + "\""));
			}
		} else if (words[0].equals("op") && words.length == 2) {
			operators.add(words[1].toLowerCase(Locale.ROOT));
			out.println("Made " + words[1] + " a server operator");
		} else if (words[0].equals("join") && words.length == 2) {
			Player player = new Player(words[1]);
			Bukkit.players.put(words[1].toLowerCase(Locale.ROOT), player);
			out.println(words[1] + " joined the game");
			Bukkit.pluginManager.callEvent(new PlayerJoinEvent(player));
		} else if (words[0].equals("chat") && words.length == 3) {
			Player player = Bukkit.getPlayer(words[1]);
			if (player == null) {
				out.println(words[1] + " is not online");
			} else if (words[2].startsWith("/")) {
				command(player, words[2].substring(1));
			} else {
				AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, words[2]);
				Bukkit.pluginManager.callEvent(event);
				out.println("broadcast: " + String.format(event.getFormat(), player.getName(), event.getMessage()));
			}
		} else {
			command(console, line.trim());
		}
		return true;
	}

	/** Runs a command typed without its slash; an executor that returns false gets the usage sent. */
	private static void command(CommandSender sender, String text) {
		String[] words = text.split(" +");
		PluginCommand command = plugin.getCommand(words[0].toLowerCase(Locale.ROOT));
		if (command == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return;
		}
		try {
			if (!command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length))) {
				sender.sendMessage(command.getUsage().replace("<command>", words[0]));
			}
		} catch (RuntimeException e) {
			out.print("Unhandled exception executing command '" + text + "': ");
			e.printStackTrace(out);
		}
	}
}
