// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.List;

import org.bukkit.entity.Player;

public class Bukkit
{
  private static Server server;

  public static Server getServer()
  {
    return server;
  }

  /**
   * Bukkit throws when a server is set twice; this stub simply replaces it.
   */
  public static void setServer(Server server)
  {
    Bukkit.server = server;
  }

  public static List<Player> getOnlinePlayers()
  {
    return server.getOnlinePlayers();
  }
}
