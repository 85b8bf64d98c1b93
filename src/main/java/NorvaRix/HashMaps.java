/*
 * Static state shared across the plugin: per-door close counters, null when idle, and configured
 * region names.
 */
package NorvaRix;

import java.util.HashMap;

import org.bukkit.Location;

public class HashMaps
{
  public static HashMap<Location, Integer> doorClose = new HashMap<Location, Integer>();  
  public static HashMap<String, Boolean> regions = new HashMap<String, Boolean>(); 
}
