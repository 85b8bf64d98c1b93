/*
 * Receives Bukkit interact and block-place events and hands each one unchanged to the matching
 * static Event method in EventListeners. The constructor does the registering, so creating an
 * instance is what switches the handlers on.
 */
package Listener;

import EventListeners.onBlockPlaceEvent;
import EventListeners.onPlayerInteract;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.Plugin;

public class EventListener implements org.bukkit.event.Listener
{
  public EventListener(Plugin plugin)
  {
    Bukkit.getServer().getPluginManager().registerEvents(this, plugin);
  }

  @EventHandler
  public void onPlayerInteract(PlayerInteractEvent e)
  {
    onPlayerInteract.Event(e);
  }

  @EventHandler
  public void onBlockPlace(BlockPlaceEvent e)
  {
    onBlockPlaceEvent.Event(e);
  }
}
