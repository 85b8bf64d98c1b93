// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender
{
  public final String name;
  public Location location;
  public boolean op;
  public final Set<String> permissions = new HashSet<String>();
  public final List<String> messages = new ArrayList<String>();
  public final List<Sound> sounds = new ArrayList<Sound>();
  private final UUID uuid = UUID.randomUUID();

  public Player(String name, Location location)
  {
    this.name = name;
    this.location = location;
  }

  public UUID getUniqueId()
  {
    return uuid;
  }

  public Location getLocation()
  {
    return location;
  }

  public boolean isOp()
  {
    return op;
  }

  /**
   * Bukkit grants ops any permission that is undeclared or defaults to op; this stub checks only
   * the set.
   */
  public boolean hasPermission(String name)
  {
    return permissions.contains(name);
  }

  public void sendMessage(String message)
  {
    messages.add(message);
  }

  public void playSound(Location loc, Sound sound, float volume, float pitch)
  {
    sounds.add(sound);
  }
}
