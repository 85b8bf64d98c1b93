// Stand-in for the WorldGuard API.
package com.sk89q.worldguard.domains;

import java.util.HashSet;
import java.util.UUID;

public class DefaultDomain extends HashSet<UUID>
{
  public void addPlayer(UUID uuid)
  {
    add(uuid);
  }
}
