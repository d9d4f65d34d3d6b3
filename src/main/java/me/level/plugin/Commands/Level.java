/*
 * Handles the /level command for players: with no arguments it prints help, "info" shows another
 * online player's level and points, and "points" lets permitted senders add or remove points.
 * Every call reloads the level, points, config and level-cap YAML files from disk and saves
 * changes straight back, so those files are the only state shared between calls. Adding points can
 * trigger a level-up, which writes the new level, looks up the next cap in levelsconfig.yml keyed
 * by the level number, keeps the overflow, and moves the player to a scoreboard team through
 * UpdateScoreboardTeam. Level10 and Level20 pick the display colour for a level string.
 */
package me.level.plugin.Commands;

import java.io.File;
import java.io.IOException;

import me.level.plugin.Events.Join;
import me.level.plugin.Main;
import me.level.plugin.lib;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.Scoreboard;

@SuppressWarnings("unused")
public class Level implements CommandExecutor {

	/**
	 * The Main instance is accepted but not stored; the class keeps no state between calls.
	 */
	public Level(Main main) {
	}

	@SuppressWarnings({ "deprecation" })
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		// Any other command name routed to this executor falls to the else branch at the end and
		// gets the player-only message.
		if (cmd.getName().equalsIgnoreCase("level")) {
			//<!---               CONFIG                 --->//
			File Data = new File("plugins\\Level\\" + "leveldata.yml");
			YamlConfiguration Datacfg = YamlConfiguration.loadConfiguration(Data);
			File Points = new File("plugins\\Level\\" + "pointsdata.yml");
			YamlConfiguration Pointscfg = YamlConfiguration.loadConfiguration(Points);
			File Config = new File("plugins\\Level\\" + "config.yml");
			YamlConfiguration Configcfg = YamlConfiguration.loadConfiguration(Config);
	    	File levelsconfig = new File("plugins\\Level\\" + "levelsconfig.yml");
	    	YamlConfiguration levelsconfigcfg = YamlConfiguration.loadConfiguration(levelsconfig);
		    // Console and other non-player senders stop here, before the cast below.
		    if (!(sender instanceof Player)) {
		    sender.sendMessage(ChatColor.RED + "" + ChatColor.BOLD + "You need to be a player!");
		    return true;
		    }
		    Player player = (Player) sender;
		    if (args.length == 0) {
		    	// The credit line is shown only when the config key is true; a missing key reads
		    	// as false.
		    	if (Configcfg.getBoolean("Show Plugin Maker Name In /level") == true) {
		    		sender.sendMessage("");
		    		sender.sendMessage(ChatColor.GREEN + "" + ChatColor.BOLD + "Made by ExampleAuthor (Minecraft Username)!");
		    	}
		    	sender.sendMessage(ChatColor.GREEN + "" + ChatColor.BOLD + "/level info");
				sender.sendMessage(ChatColor.GREEN + "" + ChatColor.BOLD + "/level points");
		    	return true;
		    } 
		    // With only "info" given, usage is printed; an offline or unknown name then ends the
		    // command silently with no message.
		    if (args[0].equalsIgnoreCase("info")) { 
		    	if (args.length == 1) {
                	sender.sendMessage("");
                	sender.sendMessage(ChatColor.GREEN + "" + ChatColor.BOLD + "/level info <username>");
                	sender.sendMessage(ChatColor.GREEN + "" + ChatColor.BOLD + "Gets the Level of a player!");
                	return true;
                }
                if (Bukkit.getPlayer(args[1]) == null) {
                	return true;
                }
                Player username = Bukkit.getPlayer(args[1]);
                // A player with a level record is shown that level and their points against the
                // stored cap; missing point keys read as 0.
                if(Datacfg.getString(username.getUniqueId().toString()) != null) {
                	String Level1 = Datacfg.getString(username.getUniqueId().toString());
                	int Point = Pointscfg.getInt(username.getUniqueId().toString());
                	int maxPoint = Pointscfg.getInt(username.getUniqueId().toString() + "_max");
                	// Levels "0" to "10" are shown grey and "11" to "20" blue; anything else, such
                	// as "21" or "abc", prints ERROR with null points.
                	if (Level10(Level1)) {
                		player.sendMessage(ChatColor.AQUA + "Level " + args[1] + ChatColor.BOLD + " > " + ChatColor.GRAY + Level1);
                		// Points exactly one below the cap turn gold, e.g. 9 of 10; 8 of 10 stays
                		// grey.
                		if (Point + 1 == maxPoint) {
                			sender.sendMessage(ChatColor.GOLD + "" + ChatColor.BOLD + "Points: " + Point + "/" + maxPoint);
		    	            return true;
                		}
                		sender.sendMessage(ChatColor.GRAY + "" + ChatColor.BOLD + "Points: " + Point + "/" + maxPoint);
                		return true;
                	}
                	if (Level20(Level1)) {
                		player.sendMessage(ChatColor.AQUA + "Level " + args[1] + ChatColor.BOLD + " > " + ChatColor.BLUE + Level1);
                		if (Point + 1 == maxPoint) {
                			sender.sendMessage(ChatColor.GOLD + "" + ChatColor.BOLD + "Points: " + Point + "/" + maxPoint);
		    	            return true;
                		}
                		sender.sendMessage(ChatColor.GRAY + "" + ChatColor.BOLD + "Points: " + Point + "/" + maxPoint);
                		return true;
                	}else{
                		player.sendMessage(ChatColor.AQUA + "Level " + args[1] + ChatColor.BOLD + " > " + ChatColor.RED + ChatColor.BOLD + "ERROR");
                		sender.sendMessage(ChatColor.GRAY + "" + ChatColor.BOLD + "Points: " + ChatColor.RED + ChatColor.BOLD + "null" +ChatColor.GRAY + ChatColor.BOLD + "/" + ChatColor.RED + ChatColor.BOLD + "null");
                		return true;
                	}
                }else{
                	// No record yet: the reply is the fixed text 0 and 0/10, and the player is set
                	// up with level "0", 0 points and the cap stored under key "0" in
                	// levelsconfig.yml, which may differ from the 10 shown.
                	sender.sendMessage(ChatColor.AQUA + "Level " + args[1] + ChatColor.BOLD + " > " + ChatColor.GRAY + "0");
		            sender.sendMessage(ChatColor.GRAY + "" + ChatColor.BOLD + "Points: 0/10");
					Datacfg.set(username.getUniqueId().toString(), "0");
					try {
					    Datacfg.save(Data);
		            } catch (IOException e) {
		                e.printStackTrace();
		            }
					Pointscfg.set(username.getUniqueId().toString(), 0);
					Pointscfg.set(username.getUniqueId().toString() + "_max", levelsconfigcfg.getInt("0"));
					try {
					    Pointscfg.save(Points);
		            } catch (IOException e) {
		                e.printStackTrace();
		            }
					return true;
                }
		    }
			// Usage for "points" is printed before the permission check, so anyone can see it; the
			// add and remove branches below require level.points.
			if (args[0].equalsIgnoreCase("points")) {
				if (args.length == 1) {
					sender.sendMessage("");
					sender.sendMessage(ChatColor.GREEN + "" + ChatColor.BOLD + "/level points addpoints");
					sender.sendMessage(ChatColor.GREEN + "" + ChatColor.BOLD + "/level points removepoints");
					return true;
				}
				if (!sender.hasPermission("level.points")) {
					sender.sendMessage(ChatColor.RED + "" + ChatColor.BOLD + "You don't have permission!");
					return true;
				}
				if (args[1].equalsIgnoreCase("addpoints") == true) {
					// Both a username and a number are needed, so two or three arguments only
					// print usage.
					if (args.length == 2) {
						sender.sendMessage("");
						sender.sendMessage(ChatColor.GREEN + "" + ChatColor.BOLD + "/level points addpoints <username> <number>");
						return true;
					}
					if (args.length == 3) {
						sender.sendMessage("");
						sender.sendMessage(ChatColor.GREEN + "" + ChatColor.BOLD + "/level points addpoints <username> <number>");
						return true;
					}
					String username = args[2];
					String addpoint = args[3];
               		int addpoints = 0;
					// Only an online target is handled; its cap and current points are read before
					// the amount is parsed.
					if(Bukkit.getPlayer(username) != null) {
						int maxPoint = Pointscfg.getInt(Bukkit.getPlayer(username).getUniqueId().toString() + "_max");
	               		int beforePoint = Pointscfg.getInt(Bukkit.getPlayer(username).getUniqueId().toString());
		               	try {
		               		Player p = Bukkit.getPlayer(username);
		               		addpoints = Integer.parseInt(addpoint);		               		
		               		sender.sendMessage(ChatColor.GREEN + "" + ChatColor.BOLD + "You have give " + addpoints + " to " + username + "!");
		               		String Level1 = Datacfg.getString(p.getUniqueId().toString());		               		
		               		// The new total is clamped at 0 and saved before any level-up check,
		               		// e.g. 3 points plus -5 stores 0.
		               		Pointscfg.set(p.getUniqueId().toString(), Math.max(addpoints+beforePoint, 0));
		               		try {
		               			Pointscfg.save(Points);
		               		} catch (IOException e) {
		               			e.printStackTrace();
		               		}
		               		// A level-up happens when the clamped total reaches or passes the old
		               		// cap and a level record exists; without a record only the points are
		               		// saved.
		               		if (Level1 != null && (Math.max(addpoints+beforePoint, 0) > maxPoint || Math.max(addpoints+beforePoint, 0) == maxPoint)) {
		               			// At most one level is gained per call: with cap 10, 0 points and
		               			// 25 added, the level rises by one and 15 points carry over even
		               			// if the new cap is lower.
		               			int addlevel = Math.abs(Integer.parseInt(Level1)+1);
		                    	Datacfg.set(p.getUniqueId().toString(), String.valueOf(addlevel));
		                    	Datacfg.save(Data);
		                    	// The new cap comes from levelsconfig.yml with the new level
		                    	// number as key, e.g. level 4 reads key "4"; a missing key gives
		                    	// 0.
		                    	int LevelMaxPoints = levelsconfigcfg.getInt(String.valueOf(addlevel));
					            Pointscfg.set(p.getUniqueId().toString() + "_max", LevelMaxPoints);
		                    	Pointscfg.save(Points);
		                    	final int SubPointsfrommax;
		                    	// The carried-over points are the amount past the old cap: 7 plus
		                    	// 5 with cap 10 leaves 2, and landing exactly on the cap leaves 0.
		                    	if (Math.max(addpoints+beforePoint, 0) > maxPoint) {
		                    		SubPointsfrommax = Math.abs(addpoints + beforePoint - maxPoint);
		                    	}else if (Math.max(addpoints+beforePoint, 0) == maxPoint) {
		                    		SubPointsfrommax = 0;
		                    	}else{
		                    		SubPointsfrommax = Math.abs(maxPoint - addpoints);
		                    	}
		                    	// Without NametagEdit, the player leaves the team named after the
		                    	// old level before UpdateScoreboardTeam puts them in the team for
		                    	// the new one.
		                    	if (Bukkit.getPluginManager().getPlugin("NametagEdit") == null && Join.board.getTeam(Level1) != null) {
					               	Join.board.getTeam(Level1).removePlayer(Bukkit.getPlayer(username));
					    	    }
		                    	// The sender also receives the carried-over amount as a bare
		                    	// number.
		                    	sender.sendMessage(String.valueOf(SubPointsfrommax));
		                    	Pointscfg.set(p.getUniqueId().toString(), SubPointsfrommax);
		                    	try {
		                    		Pointscfg.save(Points);
		                    		} catch (IOException e) {
		                    			e.printStackTrace();
		                    		}
		                    	String msg = ChatColor.GREEN + "" + ChatColor.BOLD + "You have just level up to " + addlevel;
		                    	lib.sendActionBar(Bukkit.getPlayer(username), msg);
		                    	// Called only after leveldata.yml already holds the new level.
		                    	Level.UpdateScoreboardTeam(p);
		                    }
		               		return true;
	                   	}catch(NumberFormatException e){
	                   		player.sendMessage(ChatColor.RED + addpoint + " is not a number!");
	                   		return true;
	                   	}catch(IOException e){
	                   		e.printStackTrace();
	                   		return true;
	                   	}
					}else{
						sender.sendMessage(ChatColor.RED + "" + ChatColor.BOLD + "That User is not online!");
						return true;
					}
				}
				if (args[1].equalsIgnoreCase("removepoints") == true) {
					// Removing needs a username and a number, so fewer than four arguments prints
					// usage.
					if (args.length < 4) {
						sender.sendMessage("");
						sender.sendMessage(ChatColor.GREEN + "" + ChatColor.BOLD + "/level points removepoints <username> <number>");
						return true;
					}
					String username = args[2];
					String removepoint = args[3];
					Player p = Bukkit.getPlayer(username);
					if(p != null) {
						int removepoints;
						try {
							// The amount is parsed before anything is read or written, so a bad
							// number changes nothing.
							removepoints = Integer.parseInt(removepoint);
						}catch(NumberFormatException e){
							player.sendMessage(ChatColor.RED + removepoint + " is not a number!");
							return true;
						}
						int beforePoint = Pointscfg.getInt(p.getUniqueId().toString());
						// Points are clamped at 0 and the level and cap stay unchanged: 3 minus 5
						// stores 0, and a negative amount adds points with no level-up check.
						Pointscfg.set(p.getUniqueId().toString(), Math.max(beforePoint - removepoints, 0));
						try {
							Pointscfg.save(Points);
						} catch (IOException e) {
							e.printStackTrace();
						}
						sender.sendMessage(ChatColor.GREEN + "" + ChatColor.BOLD + "You have removed " + removepoints + " from " + username + "!");
						return true;
					}else{
						sender.sendMessage(ChatColor.RED + "" + ChatColor.BOLD + "That User is not online!");
						return true;
					}
				}
			}
		}else{
			sender.sendMessage(ChatColor.RED + "" + ChatColor.BOLD + "You need to be a player!");
			return true;
		}
		// Reached when the first argument is neither info nor points, or the points action is
		// unknown; returning false makes Bukkit show the command's usage text.
		return false;
	}
	
	/**
	 * Matches the exact strings "0" through "10" as stored in leveldata.yml; "05" or " 5" do not
	 * match, and a null argument throws because it is dereferenced.
	 */
	public static boolean Level10(String Number) {
			if (Number.equalsIgnoreCase("1"))
				return true;
			if (Number.equalsIgnoreCase("2"))
				return true;
			if (Number.equalsIgnoreCase("3"))
				return true;
			if (Number.equalsIgnoreCase("4"))
				return true;
			if (Number.equalsIgnoreCase("5"))
				return true;
			if (Number.equalsIgnoreCase("6"))
				return true;
			if (Number.equalsIgnoreCase("7"))
				return true;
			if (Number.equalsIgnoreCase("8"))
				return true;
			if (Number.equalsIgnoreCase("9"))
				return true;
			if (Number.equalsIgnoreCase("10"))
				return true;
			if (Number.equalsIgnoreCase("0"))
				return true;
		return false;
	}
	
	/**
	 * Matches only "11" through "20"; together with Level10 this covers levels 0 to 20, and higher
	 * levels match neither.
	 */
	public static boolean Level20(String Number) {
		if (Number.equalsIgnoreCase("11"))
			return true;
		if (Number.equalsIgnoreCase("12"))
			return true;
		if (Number.equalsIgnoreCase("13"))
			return true;
		if (Number.equalsIgnoreCase("14"))
			return true;
		if (Number.equalsIgnoreCase("15"))
			return true;
		if (Number.equalsIgnoreCase("16"))
			return true;
		if (Number.equalsIgnoreCase("17"))
			return true;
		if (Number.equalsIgnoreCase("18"))
			return true;
		if (Number.equalsIgnoreCase("19"))
			return true;
		if (Number.equalsIgnoreCase("20"))
			return true;
		return false;
	}
	
	/**
	 * Runs only when NametagEdit is not loaded: gives the player the shared Join.board scoreboard,
	 * creates a team named after the player's level if none exists, then adds the player to it.
	 */
	public static void UpdateScoreboardTeam(Player player) {
		if (Bukkit.getPluginManager().getPlugin("NametagEdit") == null) {
			Scoreboard board = Join.board;
			player.setScoreboard(board);
			if(board.getTeam(Join.getPlayerLevel(player)) == null) {
	        board.registerNewTeam(Join.getPlayerLevel(player));
					// A non-numeric level makes Integer.valueOf throw here after the team was
					// registered, so that player is never added; numeric levels above 20 get a
					// team with no prefix.
					if (Integer.valueOf(Join.getPlayerLevel(player)) != null) {
						if (Level.Level10(Join.getPlayerLevel(player))) {
				    // The prefix is the colour, a space, the level and a space, e.g. grey " 7 "
				    // for level 7.
				    board.getTeam(Join.getPlayerLevel(player)).setPrefix(ChatColor.GRAY + " " + Join.getPlayerLevel(player)+" ");
						}
						if (Level20(Join.getPlayerLevel(player))) {
				    board.getTeam(Join.getPlayerLevel(player)).setPrefix(ChatColor.BLUE + " " + Join.getPlayerLevel(player)+" ");
						}
					}
	        }
			board.getTeam(Join.getPlayerLevel(player)).addPlayer(player);
		}
	}
}
