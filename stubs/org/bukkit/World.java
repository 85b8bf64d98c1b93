// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;

public class World
{
  private final Map<Location, Block> blocks = new HashMap<Location, Block>();

  public Block getBlockAt(int x, int y, int z)
  {
    Location loc = new Location(this, x, y, z);
    Block block = blocks.get(loc);
    if (block == null) blocks.put(loc, block = new Block(loc));
    return block;
  }
}
