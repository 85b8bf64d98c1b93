/*
 * Runs NorvaRix against the stub server. Tests load it from a temporary plugins folder, fire
 * clicks, placements and commands through the PluginManager, and step the scheduler. They then
 * check the lower door's open flag, what each stub Player was sent or heard, and the config file
 * written back. Main and HashMaps hold settings in static fields, so setUp resets them before each
 * test.
 */
package NorvaRix;

import static org.junit.Assert.*;

import com.sk89q.worldguard.bukkit.WGBukkit;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.material.Door;
import org.bukkit.plugin.Plugin;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class NorvaRixTest
{
  @Rule
  public TemporaryFolder plugins = new TemporaryFolder();

  /**
   * JUnit makes a new instance per test, so each test gets its own Server, listener list,
   * scheduler and World.
   */
  Server server = new Server();
  World world = new World();
  Block lower = world.getBlockAt(0, 64, 0), top = world.getBlockAt(0, 65, 0);
  /**
   * Home spans x and z from -10 to 10, so Alice at x 2 is inside it and Far at x 100 is outside.
   */
  ProtectedRegion home = new ProtectedRegion("Home", new Location(world, -10, 0, -10), new Location(world, 10, 255, 10));
  Player alice = player("Alice", 2), far = player("Far", 100);
  File config;

  @Before
  public void setUp()
  {
    Main.msgOpen = Main.msgClose = Main.msgPlace = "";
    Main.maxTime = 3;
    HashMaps.doorClose.clear();
    HashMaps.regions.clear();
    Bukkit.setServer(server);
    lower.setType(Material.IRON_DOOR_BLOCK, new Door(false, false));
    top.setType(Material.IRON_DOOR_BLOCK, new Door(true, false));
    WGBukkit.getRegionManager(world).addRegion(home);
    home.getMembers().addPlayer(alice.getUniqueId());
    alice.permissions.add("NorvaRix.use");
    // Location.distance throws across worlds, so events here would throw if every online player's
    // distance were measured without checking the world.
    server.getOnlinePlayers().add(new Player("Nether", new Location(new World(), 0, 64, 0)));
    // Assumes the plugin's name in plugin.yml is NorvaRix, since loadPlugin builds the data folder
    // from that name.
    config = new File(plugins.getRoot(), "NorvaRix/config.yml");
  }

  Player player(String name, int x)
  {
    Player p = new Player(name, new Location(world, x, 64, 0));
    server.getOnlinePlayers().add(p);
    return p;
  }

  Plugin load(String text) throws Exception
  {
    if (text != null)
    {
      config.getParentFile().mkdirs();
      Files.write(config.toPath(), text.getBytes("UTF-8"));
    }
    return server.getPluginManager().loadPlugin(plugins.getRoot());
  }

  void click(Player p, Action action, Block block) throws Exception
  {
    server.getPluginManager().callEvent(new PlayerInteractEvent(p, action, block));
  }

  /**
   * Leaves an opened door as air with no data, which the stub BlockState can't read, so later
   * closing and disabling must pass over it.
   */
  void openAndBreak(Block door) throws Exception
  {
    door.setType(Material.IRON_DOOR_BLOCK, new Door(false, false));
    click(alice, Action.RIGHT_CLICK_BLOCK, door);
    door.setType(Material.AIR, null);
  }

  boolean open(Block door)
  {
    return door.getState().getData().isOpen();
  }

  void tick(int ticks)
  {
    for (int i = 0; i < ticks; i++) server.getScheduler().tick();
  }

  String saved() throws Exception
  {
    return new String(Files.readAllBytes(config.toPath()), "UTF-8");
  }

  @Test
  public void enablingWithoutConfigWritesTheDefault() throws Exception
  {
    load(null);
    assertTrue(saved().contains("place = ''\n#   Opening an IronDoor:\nopen = ''\n#   Closing an IronDoor:\nclose = ''\n"));
    assertTrue(saved().contains("time = '3'\n"));
    assertEquals(new HashSet<String>(Arrays.asList("Region1", "Region2")), HashMaps.regions.keySet());
  }

  @Test
  public void enablingReadsAndRewritesTheConfig() throws Exception
  {
    load("# note\nopen = '&aOpen'\nclose = 'Shut'\nplace = 'Placed'\ntime = '7'\nunknown = 'x'\nRegions:\n- Spawn\n- My Town\n");
    assertEquals("&aOpen Shut Placed 7", Main.msgOpen + " " + Main.msgClose + " " + Main.msgPlace + " " + Main.maxTime);
    // My Town becomes the key MyTown, and the unknown key is dropped from the rewritten file.
    assertEquals(new HashSet<String>(Arrays.asList("Spawn", "MyTown")), HashMaps.regions.keySet());
    assertFalse(saved().contains("unknown"));
  }

  @Test
  public void reloadCommand() throws Exception
  {
    load(null);
    List<String> console = new ArrayList<String>();
    alice.permissions.add("NorvaRix.reload");
    server.dispatchCommand(far, "norvarix reload");
    server.dispatchCommand(alice, "norvarix help");
    // Far lacks NorvaRix.reload and Alice only asked for help, so no reload was started.
    assertFalse(Main.reload);
    assertEquals(Arrays.asList("§cNo Permissions!"), far.messages);
    assertEquals(Arrays.asList("§9NorvaRix  §6/NorvaRix reload"), alice.messages);
    server.dispatchCommand(console::add, "norvarix reload");
    assertEquals(Arrays.asList("§9NorvaRix  §eConfiguration reloaded!"), console);
    Main.reload = false;
    Files.write(config.toPath(), "time = '9'\nRegions:".getBytes("UTF-8"));
    server.dispatchCommand(alice, "NorvaRix reload");
    // The new time is not read while the command runs; it shows up only after the scheduler ticks.
    assertEquals(3, Main.maxTime);
    tick(5);
    assertEquals(9, Main.maxTime);
    // An empty Regions list is kept as it is, not refilled with the default Region1 and Region2.
    assertFalse(saved().contains("Region1"));
    assertFalse(Main.reload);
  }

  @Test
  public void disablingClosesCountingDoors() throws Exception
  {
    Plugin plugin = load(null);
    // The broken door is still waiting to close, so disabling must shut the lower door while
    // skipping the air block.
    openAndBreak(world.getBlockAt(1, 64, 0));
    click(alice, Action.RIGHT_CLICK_BLOCK, lower);
    assertTrue(open(lower));
    server.getPluginManager().disablePlugin(plugin);
    assertFalse(open(lower));
  }

  @Test
  public void rightClickTogglesTheDoor() throws Exception
  {
    load("open = '&aOpen'\nclose = '&cShut'\n");
    Block stone = world.getBlockAt(1, 64, 0);
    stone.setType(Material.STONE, null);
    click(alice, Action.LEFT_CLICK_BLOCK, lower);
    click(alice, Action.RIGHT_CLICK_BLOCK, stone);
    assertFalse(open(lower));
    // Only a right click on a door toggles it; clicking the top half opens the door, read on the
    // lower half.
    click(alice, Action.RIGHT_CLICK_BLOCK, top);
    assertTrue(open(lower));
    // &a reaches Alice as §a, and Far, 100 blocks from the door, hears nothing.
    assertEquals(Arrays.asList("§aOpen"), alice.messages);
    assertEquals(Arrays.asList(Sound.BLOCK_IRON_DOOR_OPEN), alice.sounds);
    assertTrue(far.sounds.isEmpty());
    click(alice, Action.RIGHT_CLICK_BLOCK, top);
    assertFalse(open(lower));
    assertEquals(Arrays.asList("§aOpen", "§cShut"), alice.messages);
    assertEquals(Sound.BLOCK_IRON_DOOR_CLOSE, alice.sounds.get(1));
  }

  @Test
  public void placingAnIronDoorSendsThePlaceMessage() throws Exception
  {
    load(null);
    server.getPluginManager().callEvent(new BlockPlaceEvent(lower, alice));
    assertTrue(alice.messages.isEmpty());
    Main.msgPlace = "&ePlaced";
    server.getPluginManager().callEvent(new BlockPlaceEvent(lower, alice));
    assertEquals(Arrays.asList("§ePlaced"), alice.messages);
  }

  @Test
  public void regionChecks() throws Exception
  {
    load("Regions:\n- Spawn\n");
    Player guest = player("Guest", 3), owner = player("Owner", 3);
    guest.permissions.add("NorvaRix.use");
    owner.permissions.add("NorvaRix.use");
    home.getOwners().addPlayer(owner.getUniqueId());
    // Guest has NorvaRix.use but is neither a member nor an owner of Home, so the door stays shut;
    // Owner is only an owner and can open it.
    click(guest, Action.RIGHT_CLICK_BLOCK, lower);
    assertFalse(open(lower));
    click(owner, Action.RIGHT_CLICK_BLOCK, lower);
    assertTrue(open(lower));
    // HOME matches home regardless of case, so Home becomes a bypass region and Guest's click now
    // closes the open door.
    HashMaps.regions.put("HOME", true);
    click(guest, Action.RIGHT_CLICK_BLOCK, lower);
    assertFalse(open(lower));
  }

  @Test
  public void outsideEveryRegionOnlyOpsAndBypassOpen() throws Exception
  {
    load(null);
    Block out = world.getBlockAt(50, 64, 0);
    out.setType(Material.IRON_DOOR_BLOCK, new Door(false, false));
    Player op = player("Op", 50), bypass = player("Bypass", 50);
    op.op = true;
    bypass.permissions.add("NorvaRix.bypass");
    // No region applies at x 50, so Alice can't open this door; the op can, and the
    // NorvaRix.bypass holder's click then closes it.
    click(alice, Action.RIGHT_CLICK_BLOCK, out);
    assertFalse(open(out));
    click(op, Action.RIGHT_CLICK_BLOCK, out);
    assertTrue(open(out));
    click(bypass, Action.RIGHT_CLICK_BLOCK, out);
    assertFalse(open(out));
  }

  @Test
  public void openDoorClosesAfterTheConfiguredSeconds() throws Exception
  {
    load(null);
    click(alice, Action.RIGHT_CLICK_BLOCK, lower);
    // The door closes after more than 55 and at most 60 ticks, matching time '3' at 20 ticks a
    // second.
    tick(55);
    assertTrue(open(lower));
    tick(5);
    assertFalse(open(lower));
    assertEquals(Sound.BLOCK_IRON_DOOR_CLOSE, alice.sounds.get(1));
    // Opened while maxTime is still 3, this door's close falls due within the next 100 ticks,
    // after it has become air.
    openAndBreak(world.getBlockAt(1, 64, 0));
    Main.maxTime = 0;
    // With maxTime 0 the door is not closed automatically, even after 100 ticks.
    click(alice, Action.RIGHT_CLICK_BLOCK, lower);
    tick(100);
    assertTrue(open(lower));
  }
}
