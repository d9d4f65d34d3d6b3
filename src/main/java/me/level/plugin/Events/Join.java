/*
 * On join, writes default level and points entries for a new player when config.yml has no "Chat"
 * key. Then, if the NametagEdit plugin is absent, moves the player onto one shared scoreboard, in
 * a team named after their level string, so the level shows as a coloured name prefix.
 * getPlayerLevel reloads leveldata.yml on every call, so it sees the entry saved just above.
 */
package me.level.plugin.Events;

import java.io.File;
import java.io.IOException;

import me.level.plugin.Commands.Level;
import me.level.plugin.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.scoreboard.Scoreboard;

public class Join implements Listener {

	public Join(Main m)
	{

	}
	
	/**
	 * Created when the class loads and shared by every player, with one team for each distinct
	 * level string.
	 */
	public static Scoreboard board = Bukkit.getScoreboardManager().getNewScoreboard();
	
	@EventHandler
	public void onJoin(PlayerJoinEvent event)
	{
		Player player = event.getPlayer();
		
		File Config = new File("plugins\\Level\\config.yml");
		YamlConfiguration Configcfg = YamlConfiguration.loadConfiguration(Config);
		
		File Data = new File("plugins\\Level\\leveldata.yml");
		YamlConfiguration Datacfg = YamlConfiguration.loadConfiguration(Data);
		
		File Points = new File("plugins\\Level\\pointsdata.yml");
		YamlConfiguration Pointscfg = YamlConfiguration.loadConfiguration(Points); 
		
		File levelsconfig = new File("plugins\\Level\\levelsconfig.yml");
		YamlConfiguration levelsconfigcfg = YamlConfiguration.loadConfiguration(levelsconfig);
		
		// When a "Chat" key exists no default is written, so a new player has a null level and
		// skips the team block below.
		if (Configcfg.getString("Chat") == null)
		{
			if (Datacfg.getString(player.getUniqueId().toString()) == null)
    		{
				Datacfg.set(player.getUniqueId().toString(), "0");
				
				try {
					Datacfg.save(Data);
				} catch (IOException e) {
					e.printStackTrace();
				}
				
				Pointscfg.set(player.getUniqueId().toString(), 0);
    			Pointscfg.set(player.getUniqueId().toString()+"_max", levelsconfigcfg.getInt("0"));
    			
    			try {
					Pointscfg.save(Points);
				} catch (IOException e) {
					e.printStackTrace();
				}
    		}
		}
		// Teams are set up only when NametagEdit is not installed and the player has a level.
		if (Bukkit.getPluginManager().getPlugin("NametagEdit") == null && getPlayerLevel(player) != null)
		{
			player.setScoreboard(board);
			
			// The prefix is set only when a team is first made, so every player with that level
			// shares one prefix.
			if (board.getTeam(getPlayerLevel(player)) == null)
			{
				board.registerNewTeam(getPlayerLevel(player));
				
				if (Integer.valueOf(getPlayerLevel(player)) != null)
				{
					if (Level.Level10(getPlayerLevel(player)) == true)
					{
						board.getTeam(getPlayerLevel(player)).setPrefix(ChatColor.GRAY+" "+getPlayerLevel(player)+" ");
					}
					// This is not an else-if, so when both checks return true, the blue prefix
					// replaces the gray one.
					if (Level.Level20(getPlayerLevel(player)) == true)
					{
						board.getTeam(getPlayerLevel(player)).setPrefix(ChatColor.BLUE+" "+getPlayerLevel(player)+" ");
					}
				}
			}
			
			board.getTeam(getPlayerLevel(player)).addPlayer(player);
		}
		
	}
	
	/**
	 * Returns the level saved under the player's UUID, or null when there is none.
	 */
	public static String getPlayerLevel(Player player)
	{
		File Data = new File("plugins\\Level\\leveldata.yml");
		YamlConfiguration Datacfg = YamlConfiguration.loadConfiguration(Data);
		
		return Datacfg.getString(player.getUniqueId().toString());
	}
}
