// Stand-in for the Bukkit API.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class BlockPlaceEvent extends Event
{
  private final Block placed;
  private final Player player;

  /**
   * Unlike Bukkit's event, this has no cancel flag, hand item or replaced block state.
   */
  public BlockPlaceEvent(Block placed, Player player)
  {
    this.placed = placed;
    this.player = player;
  }

  public Player getPlayer()
  {
    return player;
  }

  public Block getBlockPlaced()
  {
    return placed;
  }

  public Block getBlock()
  {
    return placed;
  }
}
