// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack
{
  private ItemMeta meta;

  public ItemMeta getItemMeta()
  {
    return meta;
  }
}
