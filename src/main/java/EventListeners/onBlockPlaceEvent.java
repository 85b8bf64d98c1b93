/*
 * Sends the configured place message to a player who places an iron door block and passes both
 * permission gates; nothing else about the placement is changed.
 */
package EventListeners;

import NorvaRix.Main;

import Listener.WorldGuard;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockPlaceEvent;

public class onBlockPlaceEvent 
{
  public static void Event(BlockPlaceEvent e)
  {
	Player p = e.getPlayer();
	Location loc = e.getBlockPlaced().getLocation();
	Block block = e.getBlock();
	
	if (block.getType() == Material.IRON_DOOR_BLOCK) 
	{
	 if(WorldGuard.isMemberOfRegion(loc, p.getUniqueId()) || WorldGuard.isOwnerOfRegion(loc, p.getUniqueId()) || p.isOp() || p.hasPermission("NorvaRix.bypass"))
      {
       // Unlike the first gate, this one also accepts a bypass region; an empty msgPlace sends
       // nothing.
       if(p.hasPermission("NorvaRix.use") || p.isOp() || p.hasPermission("NorvaRix.bypass") || WorldGuard.isBypassRegion(loc))
       {
        if(!Main.msgPlace.equals(""))  p.sendMessage(Main.msgPlace.replaceAll("&", "§"));
       }
      }
	}
  }
}
