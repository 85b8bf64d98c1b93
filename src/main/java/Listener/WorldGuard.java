/*
 * Answers WorldGuard questions about a location by asking the region manager of the location's
 * world which regions cover that point and scanning them. It reports whether the player is a
 * member, whether the player is an owner, or whether any covering region is switched on in
 * HashMaps.regions. Nothing is cached, so region changes count at once, and a point in no region
 * gives false from all three.
 */
package Listener;

import NorvaRix.HashMaps;

import com.sk89q.worldguard.bukkit.WGBukkit;
import com.sk89q.worldguard.protection.ApplicableRegionSet;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import java.util.Map;
import java.util.UUID;

import org.bukkit.Location;

public class WorldGuard
{
  private static ApplicableRegionSet regionsAt(Location loc)
  {
    return WGBukkit.getRegionManager(loc.getWorld()).getApplicableRegions(loc);
  }

  public static boolean isMemberOfRegion(Location loc, UUID uuid)
  {
    for (ProtectedRegion region : regionsAt(loc))
    {
      if (region.getMembers().contains(uuid)) return true;
    }
    return false;
  }

  public static boolean isOwnerOfRegion(Location loc, UUID uuid)
  {
    for (ProtectedRegion region : regionsAt(loc))
    {
      if (region.getOwners().contains(uuid)) return true;
    }
    return false;
  }

  /**
   * True when a region here is in the config's Regions list. WorldGuard keeps region ids in lower
   * case, so names are matched ignoring case.
   */
  public static boolean isBypassRegion(Location loc)
  {
    for (ProtectedRegion region : regionsAt(loc))
    {
      for (Map.Entry<String, Boolean> entry : HashMaps.regions.entrySet())
      {
        // Entries set to false never match; with HOME mapped to true, a region whose id is home
        // matches.
        if (entry.getValue() && entry.getKey().equalsIgnoreCase(region.getId())) return true;
      }
    }
    return false;
  }
}
