/*
 * On every chat message, reloads the plugin's YAML files from disk and, unless "Use your own chat
 * plugin" is true, puts the player's stored level in front of the message in gray or blue.
 * Level.Level10 is tried first and Level.Level20 second; when neither returns true the format is
 * left as it was. With "Add Level to any chat plugin" true, the level goes in front of whatever
 * format the event already carries. Otherwise a full format is built, but only when config.yml has
 * no "Chat" key. In both modes a player with no level entry first gets level "0", 0 points and a
 * points cap, saved to leveldata.yml and pointsdata.yml.
 */
package me.level.plugin.Events;

import java.io.File;
import java.io.IOException;

import me.level.plugin.Commands.Level;
import me.level.plugin.Main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class Chat implements Listener {

	public Chat(Main m)
	{

	}
	
	@EventHandler
	public void onChat(AsyncPlayerChatEvent event)
	{
		File Config = new File("plugins\\Level\\config.yml");
		YamlConfiguration Configcfg = YamlConfiguration.loadConfiguration(Config);
		
		Player player = event.getPlayer();
		File Data = new File("plugins\\Level\\leveldata.yml");
		YamlConfiguration Datacfg = YamlConfiguration.loadConfiguration(Data);
		
		File Points = new File("plugins\\Level\\pointsdata.yml");
		YamlConfiguration Pointscfg = YamlConfiguration.loadConfiguration(Points); 
		
		File levelsconfig = new File("plugins\\Level\\levelsconfig.yml");
		YamlConfiguration levelsconfigcfg = YamlConfiguration.loadConfiguration(levelsconfig);
		
		// getBoolean gives false for a missing key, so a config without this key still gets level
		// prefixes.
		if (Configcfg.getBoolean("Use your own chat plugin") == false)
		{
			if (Configcfg.getBoolean("Add Level to any chat plugin") == true)
			{
				// The existing format is kept so the layout set by other chat plugins follows the
				// level and the colour RESET.
				String chat = event.getFormat();
	    		
	    		// On a new player's first message this is null until the default below is written.
	    		String Level1 = Datacfg.getString(player.getUniqueId().toString());
	    		
	    		if (Datacfg.getString(player.getUniqueId().toString()) == null)
	    		{
	    			Datacfg.set(player.getUniqueId().toString(), "0");
	    			// The local copy is set as well, so the prefix check below sees "0" without
	    			// reloading the file.
	    			Level1 = "0";
	    			
	    			try {
						Datacfg.save(Data);
					} catch (IOException e) {
						e.printStackTrace();
					}
	    			
	    			Pointscfg.set(player.getUniqueId().toString(), 0);
	    			// The cap for level 0 comes from the key "0" in levelsconfig.yml, and getInt
	    			// gives 0 when that key is missing.
	    			Pointscfg.set(player.getUniqueId().toString()+"_max", levelsconfigcfg.getInt("0"));
	    			
	    			try {
						Pointscfg.save(Points);
					} catch (IOException e) {
						e.printStackTrace();
					}
	    		}
	    		
	    		if (Level.Level10(Level1) == true)
				{
					// For level "5" with Level10 true, the format becomes a space, GRAY, "5", a
					// space, RESET and then the original format.
					event.setFormat(" "+ChatColor.GRAY+Level1+" "+ChatColor.RESET+chat);
				}
				else if (Level.Level20(Level1) == true)
				{
					event.setFormat(" "+ChatColor.BLUE+Level1+" "+ChatColor.RESET+chat);
				}
			}
			else
			{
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
					// This is read after the default is written, so a new player gets "0" here and
					// not null.
					String Level1 = Datacfg.getString(player.getUniqueId().toString());
					
					if (Level.Level10(Level1) == true)
					{
						// The name is written in from getName, and %2$s is the chat format's slot
						// for the message text.
						event.setFormat(" "+ChatColor.GRAY+Level1+" "+ChatColor.AQUA+""+ChatColor.BOLD+player.getName()+ChatColor.GREEN+""+ChatColor.BOLD+" > "+ChatColor.WHITE+"%2$s");
					}
					else if (Level.Level20(Level1) == true)
					{
						event.setFormat(" "+ChatColor.BLUE+Level1+" "+ChatColor.AQUA+""+ChatColor.BOLD+player.getName()+ChatColor.GREEN+""+ChatColor.BOLD+" > "+ChatColor.WHITE+"%2$s");
					}
				}
			}
		}
	}
}
