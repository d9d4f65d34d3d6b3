/*
 * Handles the /stats command: with no arguments it shows the calling player's level and points,
 * and with one name it shows another online player's. Both paths reload leveldata.yml and
 * pointsdata.yml on each call and reuse Level.Level10 and Level.Level20 to colour levels 0 to 10
 * grey and 11 to 20 blue. Only the self lookup creates a missing record, seeding level "0", 0
 * points and the cap stored under key "0" in levelsconfig.yml.
 */
package me.level.plugin.Commands;

import java.io.File;
import java.io.IOException;

import me.level.plugin.Main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

@SuppressWarnings("unused")
public class Stats implements CommandExecutor {

	/**
	 * The Main argument is not kept; each command reads everything from disk.
	 */
	public Stats(Main main) {
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {

		// Any other command name skips everything and returns false.
		if (cmd.getName().equalsIgnoreCase("stats")) {
			if (!(sender instanceof Player)) {
			    sender.sendMessage(ChatColor.RED + "" + ChatColor.BOLD + "You need to be a player!");
			    return true;
			}
			// No arguments: the sender is looking up their own record.
			if (args.length == 0) {
				Player player = (Player) sender;
		        //<!---               CONFIG                 --->//
		    	File Data = new File("plugins\\Level\\" + "leveldata.yml");
		    	YamlConfiguration Datacfg = YamlConfiguration.loadConfiguration(Data);
		    	File Points = new File("plugins\\Level\\" + "pointsdata.yml");
				YamlConfiguration Pointscfg = YamlConfiguration.loadConfiguration(Points);
				File levelsconfig = new File("plugins\\Level\\" + "levelsconfig.yml");
		    	YamlConfiguration levelsconfigcfg = YamlConfiguration.loadConfiguration(levelsconfig);
		    	// An existing record is shown with points against the stored cap; missing point
		    	// keys read as 0, and level values outside "0" to "20" print ERROR.
		    	if(Datacfg.getString(player.getUniqueId().toString()) != null) {
                	String Level1 = Datacfg.getString(player.getUniqueId().toString());
                	int Point = Pointscfg.getInt(player.getUniqueId().toString());
                	int maxPoint = Pointscfg.getInt(player.getUniqueId().toString() + "_max");
                	if (Level.Level10(Level1)) {
                		player.sendMessage(ChatColor.AQUA + "" + ChatColor.BOLD + "Your Level!" + ChatColor.BOLD + " > " + ChatColor.GRAY + Level1);
                		// Gold marks being exactly one point short of the cap, e.g. 9/10; 8/10
                		// stays grey.
                		if (Point + 1 == maxPoint) {
                			sender.sendMessage(ChatColor.GOLD + "" + ChatColor.BOLD + "Points: " + Point + "/" + maxPoint);
		    	            return true;
                		}
                		sender.sendMessage(ChatColor.GRAY + "" + ChatColor.BOLD + "Points: " + Point + "/" + maxPoint);
                		return true;
                	}
                	if (Level.Level20(Level1)) {
                		player.sendMessage(ChatColor.AQUA + "" + ChatColor.BOLD + "Your Level!" + ChatColor.BOLD + " > " + ChatColor.BLUE + Level1);
                		if (Point + 1 == maxPoint) {
                			sender.sendMessage(ChatColor.GOLD + "" + ChatColor.BOLD + "Points: " + Point + "/" + maxPoint);
		    	            return true;
                		}
                		sender.sendMessage(ChatColor.GRAY + "" + ChatColor.BOLD + "Points: " + Point + "/" + maxPoint);
                		return true;
                	}else{
                		player.sendMessage(ChatColor.AQUA + "Your Level " + ChatColor.BOLD + " > " + ChatColor.RED + ChatColor.BOLD + "ERROR");
                		sender.sendMessage(ChatColor.GRAY + "" + ChatColor.BOLD + "Points: " + ChatColor.RED + ChatColor.BOLD + "null" +ChatColor.GRAY + ChatColor.BOLD + "/" + ChatColor.RED + ChatColor.BOLD + "null");
                		return true;
                	}
		    	}else{
		    		// First lookup for this player: the reply is the fixed text 0 and 0/10, then
		    		// the record is created so later lookups take the branch above.
		    		sender.sendMessage(ChatColor.AQUA + "Level " + player.getName() + ChatColor.BOLD + " > " + ChatColor.GRAY + "0");
		    		sender.sendMessage(ChatColor.GRAY + "" + ChatColor.BOLD + "Points: 0/10");
		    		Datacfg.set(player.getUniqueId().toString(), "0");
					try {
					    Datacfg.save(Data);
		            } catch (IOException e) {
		                e.printStackTrace();
		            }
					Pointscfg.set(player.getUniqueId().toString(), 0);
					// The starting cap is whatever levelsconfig.yml stores under key "0", or 0 if
					// that key is missing.
					Pointscfg.set(player.getUniqueId().toString() + "_max", levelsconfigcfg.getInt("0"));
					try {
					    Pointscfg.save(Points);
		            } catch (IOException e) {
		                e.printStackTrace();
		            }
		    		return true;
		    	}
			}
			// One argument: look up another player, who must be online.
			if (args.length == 1) {
				String username = args[0];
				if(Bukkit.getPlayer(username) == null) {
					sender.sendMessage(ChatColor.RED + "" + ChatColor.BOLD + "That User is not online!");
					return true;
				}
				Player player = Bukkit.getPlayer(username);
		        //<!---               CONFIG                 --->//
		    	File Data = new File("plugins\\Level\\" + "leveldata.yml");
		    	YamlConfiguration Datacfg = YamlConfiguration.loadConfiguration(Data);
		    	File Points = new File("plugins\\Level\\" + "pointsdata.yml");
				YamlConfiguration Pointscfg = YamlConfiguration.loadConfiguration(Points);
		    	// Unlike the self lookup, no record is created here; a target with no level data
		    	// falls through to the final return false.
		    	if(Datacfg.getString(player.getUniqueId().toString()) != null) {
                	String Level1 = Datacfg.getString(player.getUniqueId().toString());
                	int Point = Pointscfg.getInt(player.getUniqueId().toString());
                	int maxPoint = Pointscfg.getInt(player.getUniqueId().toString() + "_max");
                	if (Level.Level10(Level1)) {
                		// The name is echoed as typed, not the player's own name.
                		sender.sendMessage(ChatColor.AQUA + "Level " + args[0] + ChatColor.BOLD + " > " + ChatColor.GRAY + Level1);
                		if (Point + 1 == maxPoint) {
                			sender.sendMessage(ChatColor.GOLD + "" + ChatColor.BOLD + "Points: " + Point + "/" + maxPoint);
		    	            return true;
                		}
                		sender.sendMessage(ChatColor.GRAY + "" + ChatColor.BOLD + "Points: " + Point + "/" + maxPoint);
                		return true;
                	}
                	if (Level.Level20(Level1)) {
                		sender.sendMessage(ChatColor.AQUA + "Level " + args[0] + ChatColor.BOLD + " > " + ChatColor.BLUE + Level1);
                		if (Point + 1 == maxPoint) {
                			sender.sendMessage(ChatColor.GOLD + "" + ChatColor.BOLD + "Points: " + Point + "/" + maxPoint);
		    	            return true;
                		}
                		sender.sendMessage(ChatColor.GRAY + "" + ChatColor.BOLD + "Points: " + Point + "/" + maxPoint);
                		return true;
                	}else{
                		sender.sendMessage(ChatColor.AQUA + "Level " + args[0] + ChatColor.BOLD + " > " + ChatColor.RED + ChatColor.BOLD + "ERROR");
                		sender.sendMessage(ChatColor.GRAY + "" + ChatColor.BOLD + "Points: " + ChatColor.RED + ChatColor.BOLD + "null" +ChatColor.GRAY + ChatColor.BOLD + "/" + ChatColor.RED + ChatColor.BOLD + "null");
                		return true;
                	}
                }
			}
		}
		// Reached for two or more arguments, for a target with no level record, or for another
		// command name; false makes Bukkit show the usage text.
		return false;
	}
}
