// Stand-in for the WorldGuard API.
package com.sk89q.worldguard.protection.regions;

import com.sk89q.worldguard.domains.DefaultDomain;

import org.bukkit.Location;

public class ProtectedRegion
{
  private final String id;
  private final Location min, max;
  private final DefaultDomain owners = new DefaultDomain();
  private final DefaultDomain members = new DefaultDomain();

  public ProtectedRegion(String id, Location min, Location max)
  {
    // WorldGuard rejects invalid ids; this stub accepts any id and only lowercases it.
    this.id = id.toLowerCase();
    this.min = min;
    this.max = max;
  }

  public String getId()
  {
    return id;
  }

  public DefaultDomain getOwners()
  {
    return owners;
  }

  public DefaultDomain getMembers()
  {
    return members;
  }

  public boolean contains(Location l)
  {
    return l.getX() >= min.getX() && l.getX() <= max.getX() && l.getY() >= min.getY() && l.getY() <= max.getY() && l.getZ() >= min.getZ() && l.getZ() <= max.getZ();
  }
}
