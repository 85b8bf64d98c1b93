// Stand-in for the Bukkit API.
package org.bukkit.block;

import org.bukkit.material.Door;

public class BlockState
{
  private final Block block;
  private final Door data;

  BlockState(Block block)
  {
    this.block = block;
    data = new Door(block.data.isTopHalf(), block.data.isOpen());
  }

  public Door getData()
  {
    return data;
  }

  /**
   * This stub always returns true; Bukkit returns false when the block's type has changed and the
   * update is not forced.
   */
  public boolean update()
  {
    block.data = new Door(data.isTopHalf(), data.isOpen());
    return true;
  }
}
