// Example: does a server's part, so that NorvaRix runs here without one.
import com.sk89q.worldguard.bukkit.WGBukkit;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.material.Door;
import org.bukkit.plugin.Plugin;

/**
 * Stands in for a running server: it builds a two-half iron door inside a region, adds three
 * players, writes a config and loads the plugin from the plugins folder. It then fires a place
 * event, a click and two reload commands, printing the door state and each player's messages and
 * sounds.
 */
public class Example
{
  static Server server = new Server();
  static World world = new World();

  public static void main(String[] args) throws Exception
  {
    Bukkit.setServer(server);
    Block lower = world.getBlockAt(0, 64, 0), top = world.getBlockAt(0, 65, 0);
    lower.setType(Material.IRON_DOOR_BLOCK, new Door(false, false));
    top.setType(Material.IRON_DOOR_BLOCK, new Door(true, false));
    ProtectedRegion home = new ProtectedRegion("Home", new Location(world, -10, 0, -10), new Location(world, 10, 255, 10));
    WGBukkit.getRegionManager(world).addRegion(home);
    Player alice = player("Alice", 2), bob = player("Bob", 5), carol = player("Carol", 100);
    alice.permissions.add("NorvaRix.use");
    home.getMembers().addPlayer(alice.getUniqueId());

    File plugins = new File("target/server/plugins");
    new File(plugins, "NorvaRix").mkdirs();
    Files.write(new File(plugins, "NorvaRix/config.yml").toPath(), "place = '&aDoor placed'\nopen = '&aDoor opened'\nclose = '&cDoor closed'\ntime = '3'\nRegions:\n- Spawn\n".getBytes());
    Plugin plugin = server.getPluginManager().loadPlugin(plugins);

    Block placed = world.getBlockAt(3, 64, 0);
    placed.setType(Material.IRON_DOOR_BLOCK, new Door(false, false));
    server.getPluginManager().callEvent(new BlockPlaceEvent(placed, alice));
    report("Alice places an iron door");
    server.getPluginManager().callEvent(new PlayerInteractEvent(alice, Action.RIGHT_CLICK_BLOCK, top));
    report("Alice right-clicks the door's top half");
    int ticks = 0;
    while (lower.getState().getData().isOpen())
    {
      server.getScheduler().tick();
      ticks++;
    }
    report("The server ticks " + ticks + " times");
    server.dispatchCommand(bob, "norvarix reload");
    report("Bob, without NorvaRix.reload, sends /norvarix reload");
    System.out.print("The console sends /norvarix reload: ");
    server.dispatchCommand((CommandSender)System.out::println, "norvarix reload");
    server.getPluginManager().disablePlugin(plugin);
  }

  static Player player(String name, int x)
  {
    Player p = new Player(name, new Location(world, x, 64, 0));
    server.getOnlinePlayers().add(p);
    return p;
  }

  static void report(String step)
  {
    System.out.println(step + ": door " + (world.getBlockAt(0, 64, 0).getState().getData().isOpen() ? "open" : "closed"));
    for (Player p : server.getOnlinePlayers())
    {
      System.out.println("  " + p.name + " got " + p.messages + ", heard " + p.sounds);
      p.messages.clear();
      p.sounds.clear();
    }
  }
}
