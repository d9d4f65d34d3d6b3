/*
 * Static lookups that load a YAML data file on each call and return the value stored under the
 * player's UUID, or null when that key is absent.
 */
package level.api;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

@SuppressWarnings("unused")
public class LevelAPI {
    public static String getPlayerLevel(Player player) {
    	//<!---               CONFIG                 --->//
    	File Data = new File("plugins\\Level\\" + "leveldata.yml");
    	YamlConfiguration Datacfg = YamlConfiguration.loadConfiguration(Data);
    	return Datacfg.getString(player.getUniqueId().toString());
    }

    public static String getPlayerPoints(Player player) {
    	//<!---               CONFIG                 --->//
    	File Points = new File("plugins\\Level\\" + "pointsdata.yml");
    	YamlConfiguration Pointscfg = YamlConfiguration.loadConfiguration(Points);
    	// Reads the UUID plus "_max" key, which holds the cap the points must reach to level up,
    	// not the player's current points.
    	return Pointscfg.getString(player.getUniqueId().toString() + "_max");
    }

}
