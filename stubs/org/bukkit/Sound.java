// Stand-in for the Bukkit API.
package org.bukkit;

public enum Sound
{
  DOOR_OPEN, DOOR_CLOSE, BLOCK_IRON_DOOR_OPEN, BLOCK_IRON_DOOR_CLOSE
}
