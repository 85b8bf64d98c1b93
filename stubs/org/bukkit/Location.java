// Stand-in for the Bukkit API.
package org.bukkit;

import org.bukkit.block.Block;

public class Location
{
  private final World world;
  private final double x, y, z;

  public Location(World world, double x, double y, double z)
  {
    this.world = world;
    this.x = x;
    this.y = y;
    this.z = z;
  }

  public World getWorld()
  {
    return world;
  }

  public double getX()
  {
    return x;
  }

  public double getY()
  {
    return y;
  }

  public double getZ()
  {
    return z;
  }

  public Block getBlock()
  {
    return world.getBlockAt((int)Math.floor(x), (int)Math.floor(y), (int)Math.floor(z));
  }

  public double distance(Location other)
  {
    if (world != other.world) throw new IllegalArgumentException("Different worlds");
    return Math.sqrt((x - other.x) * (x - other.x) + (y - other.y) * (y - other.y) + (z - other.z) * (z - other.z));
  }

  /**
   * Bukkit's equals also compares yaw and pitch, which this stub lacks.
   */
  @Override
  public boolean equals(Object o)
  {
    if (!(o instanceof Location)) return false;
    Location l = (Location)o;
    return world == l.world && x == l.x && y == l.y && z == l.z;
  }

  @Override
  public int hashCode()
  {
    return java.util.Objects.hash(world, x, y, z);
  }
}
