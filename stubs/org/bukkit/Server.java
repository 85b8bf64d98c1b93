// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public class Server
{
  private final List<Player> players = new ArrayList<Player>();
  private final BukkitScheduler scheduler = new BukkitScheduler();
  private final PluginManager pluginManager = new PluginManager();
  private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();

  /**
   * Bukkit returns a read-only collection here; this stub hands out its own list, which callers
   * add players to.
   */
  public List<Player> getOnlinePlayers()
  {
    return players;
  }

  public BukkitScheduler getScheduler()
  {
    return scheduler;
  }

  public PluginManager getPluginManager()
  {
    return pluginManager;
  }

  public PluginCommand getPluginCommand(String name)
  {
    return commands.get(name.toLowerCase());
  }

  public void addCommand(String name)
  {
    commands.put(name.toLowerCase(), new PluginCommand(name));
  }

  public boolean dispatchCommand(CommandSender sender, String line)
  {
    String[] words = line.split(" ");
    PluginCommand command = getPluginCommand(words[0]);
    return command != null && command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
  }
}
