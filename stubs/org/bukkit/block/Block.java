// Stand-in for the Bukkit API.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.material.Door;

public class Block
{
  private final Location loc;
  private Material type = Material.AIR;
  Door data;

  public Block(Location loc)
  {
    this.loc = loc;
  }

  public Material getType()
  {
    return type;
  }

  public void setType(Material type, Door data)
  {
    this.type = type;
    this.data = data;
  }

  public Location getLocation()
  {
    return loc;
  }

  /**
   * Bukkit also applies the face's x and z offsets; this stub uses only y.
   */
  public Block getRelative(BlockFace face)
  {
    return loc.getWorld().getBlockAt((int)loc.getX(), (int)loc.getY() + face.modY, (int)loc.getZ());
  }

  public BlockState getState()
  {
    return new BlockState(this);
  }
}
