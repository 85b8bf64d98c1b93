// Stand-in for the WorldGuard API.
package com.sk89q.worldguard.protection.managers;

import com.sk89q.worldguard.protection.ApplicableRegionSet;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;

public class RegionManager
{
  private final List<ProtectedRegion> regions = new ArrayList<ProtectedRegion>();

  public void addRegion(ProtectedRegion region)
  {
    regions.add(region);
  }

  public ApplicableRegionSet getApplicableRegions(Location loc)
  {
    ApplicableRegionSet found = new ApplicableRegionSet();
    for (ProtectedRegion region : regions)
    {
      // Lists the containing regions in insertion order, without WorldGuard's priority sorting or
      // global region.
      if (region.contains(loc)) found.add(region);
    }
    return found;
  }
}
