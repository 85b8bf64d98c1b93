// Stand-in for the WorldGuard API.
package com.sk89q.worldguard.bukkit;

import com.sk89q.worldguard.protection.managers.RegionManager;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.World;

public class WGBukkit
{
  private static final Map<World, RegionManager> managers = new HashMap<World, RegionManager>();

  public static RegionManager getRegionManager(World world)
  {
    RegionManager manager = managers.get(world);
    // Unlike WorldGuard, which reads the manager from its loaded plugin, this makes an empty
    // manager on first use.
    if (manager == null) managers.put(world, manager = new RegionManager());
    return manager;
  }
}
