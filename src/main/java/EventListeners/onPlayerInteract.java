/*
 * Toggles an iron door when a player who passes two permission gates right-clicks either half of
 * it. The lower half's state is flipped and written back, players within 30 blocks in the same
 * world hear the open or close sound, and the clicker gets the configured message if it is not
 * empty. When maxTime is above 0, opening starts a counter in HashMaps.doorClose that Main's clock
 * advances to close the door later, and closing by hand sets that entry to null so the clock
 * ignores it.
 */
package EventListeners;

import NorvaRix.HashMaps;
import NorvaRix.Main;

import Listener.WorldGuard;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.BlockState;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.material.Door;

public class onPlayerInteract 
{
  public static void Event(PlayerInteractEvent e)
  {
	  Player p = e.getPlayer();
	  Block bl, ClickBlock = e.getClickedBlock();
	  Location loc;
	  Action action = e.getAction();
	  
  if (ClickBlock != null) 
  {
  	loc = ClickBlock.getLocation();
	
	  	if(ClickBlock.getType() == Material.IRON_DOOR_BLOCK && action == Action.RIGHT_CLICK_BLOCK) 
		  {
	  	 if(WorldGuard.isMemberOfRegion(loc, p.getUniqueId()) || WorldGuard.isOwnerOfRegion(loc, p.getUniqueId()) || p.isOp() || p.hasPermission("NorvaRix.bypass") || WorldGuard.isBypassRegion(loc))
	  	 {
		  if(p.hasPermission("NorvaRix.use") || p.isOp() || p.hasPermission("NorvaRix.bypass"))
	  	  {
		   BlockState state = ClickBlock.getState();
		   // The cast holds because the clicked block was checked as an iron door above.
		   Door door = (Door)state.getData();
		   
		   // Always operate on the lower half of the door
		   if(door.isTopHalf())
		   {
			 bl = ClickBlock.getRelative(BlockFace.DOWN);
			 state = bl.getState();
			 door = (Door)state.getData();
			 loc = bl.getLocation();
		   }
		   
		   if(!door.isOpen())
	  	   {
		   	door.setOpen(true);

		  	 for (Player p2 : Bukkit.getOnlinePlayers()) 
		  	 {
		 	  // The world is compared first because Location.distance throws for locations in
		 	  // different worlds.
		 	  if(p2.getLocation().getWorld() == loc.getWorld() && p2.getLocation().distance(loc) < 30)
			  {
		  	   // Sound names differ between 1.8 and later servers, so the constant is looked up by
		  	   // name through Sound.valueOf.
		  	   if(Main.version_is_1_8) p2.playSound(loc, Sound.valueOf("DOOR_OPEN"), 10,1);
		       else                    p2.playSound(loc, Sound.valueOf("BLOCK_IRON_DOOR_OPEN"), 10,1);
			  }
		  	 }
		  	 if(!Main.msgOpen.equals(""))  p.sendMessage(Main.msgOpen.replaceAll("&", "§"));
		     // The counter starts at 0, and the clock adds one every 5 ticks until it
		     // reaches maxTime*4. With maxTime 3 that is 12 runs, or 60 ticks.
		     if(Main.maxTime > 0) HashMaps.doorClose.put( loc, 0);
		    }
	  	   else
	  	   {
		  	door.setOpen(false);
		  	for (Player p2 : Bukkit.getOnlinePlayers()) 
		  	{
		 	  if(p2.getLocation().getWorld() == loc.getWorld() && p2.getLocation().distance(loc) < 30)
			  {
		  	   if(Main.version_is_1_8) p2.playSound(loc, Sound.valueOf("DOOR_CLOSE"), 10,1);
		       else                    p2.playSound(loc, Sound.valueOf("BLOCK_IRON_DOOR_CLOSE"), 10,1);
			  }
		  	 }
		  	 if(!Main.msgClose.equals(""))  p.sendMessage(Main.msgClose.replaceAll("&", "§"));
		     if(Main.maxTime > 0) HashMaps.doorClose.put(loc, null);
		  	}
		    // Writes the changed door data back to the block; without it the toggle has no effect
		    // in the world.
		    state.update();
	  	  }
	  	 }
		}
     }
  }
}
