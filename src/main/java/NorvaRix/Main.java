/*
 * Plugin entry point that creates the event listener, sets the command executor, reads config.yml
 * into static fields and runs a 5-tick repeating clock. The clock applies reload requests and
 * advances each non-null counter in HashMaps.doorClose, closing the iron door if one is still
 * there and playing a close sound once the counter reaches maxTime*4. load parses the file line by
 * line and then rewrites it through save. On disable, doors still waiting to close are shut at
 * once.
 */
package NorvaRix;

import Listener.EventListener;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.entity.Player;
import org.bukkit.material.Door;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin
{
  public static String prefix = "NorvaRix";
  /**
   * Seconds before an opened door closes; the clock compares its counter with maxTime*4 because
   * four 5-tick runs make 20 ticks, one second at the normal 20 ticks per second. 0 disables
   * auto-closing.
   */
  public static int maxTime = 3;
  public static Plugin plugin;
  
  public static String msgOpen = "";
  public static String msgClose = "";
  public static String msgPlace = "";
  
  public static boolean version_is_1_8;
  public static boolean reload = false;
  
  @Override
  public void onEnable()
  {
	super.onEnable();
	System.out.println("[" + prefix + "] ##############################");
	System.out.println("[" + prefix + "] <> Activating Plugin <>");
	System.out.println("[" + prefix + "] Registring Events, Commands and starting Timer ..");
	 {
      plugin = this;
		 
      new EventListener(this);
      getCommand("norvarix").setExecutor(new CommandListener(this));
	  // The clock's first run is 5 ticks away, so load and the version check below have set the
	  // fields it reads by then.
	  clock();
	  System.out.println("[" + prefix + "] - Finished!");
     }
     System.out.println("[" + prefix + "] Loading config.yml ..");
     load();
     System.out.println("[" + prefix + "] - Finished!");
     
     // True when the server implementation's package name contains 1_8 or 1.8; it selects the
     // older sound names.
     version_is_1_8 = Bukkit.getServer().getClass().getPackage().getName().contains("1_8") || Bukkit.getServer().getClass().getPackage().getName().contains("1.8");
     System.out.println("[" + prefix + "] ##############################");
  }
	
  @Override
  public void onDisable() 
  {	
   // The counters live only in memory, hence this pass; the type check keeps the Door cast to iron
   // door blocks.
   for(Location key : HashMaps.doorClose.keySet()) 
   {
	 if(HashMaps.doorClose.get(key) != null && key.getBlock().getType() == Material.IRON_DOOR_BLOCK)
	 {
	     Block block = key.getBlock();
	     BlockState state = block.getState();
	     Door door = (Door)state.getData();
	     door.setOpen(false);
	     state.update();
     }
   }
   System.out.println("[" + prefix + "] - Plugin deactivated!");  
  }
  
	public static Plugin getPlugin() 
	{
	    return plugin;
	}
  
	// Runs every 5 ticks: handles pending reloads and closes doors whose timer ran out
	public void clock()
	{
	  // A synchronous task with a 5-tick delay and period runs on the server thread, where
	  // changing blocks is allowed.
	  Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {@SuppressWarnings("deprecation")
	  
		public void run() 
		{
		  if(reload)
		  {
			  reload = false;	
		      load();
		  }
		  
		  // Only values of existing keys are replaced in this loop, which is not a structural
		  // change, so iterating the key set stays valid.
		  for(Location key : HashMaps.doorClose.keySet()) 
          {
	        if(HashMaps.doorClose.get(key) != null)
	        {
		      int time = HashMaps.doorClose.get(key);
		      time++;
		      HashMaps.doorClose.put(key, time);
		 
		      // With maxTime 5 the door closes on the 20th run, 100 ticks after opening; if a
		      // reload sets maxTime to 0, every pending door closes on the next run.
		      if(time >= (maxTime*4))
		      {
	           Block block = key.getBlock();
	           if(block.getType() == Material.IRON_DOOR_BLOCK)
	           {
	           BlockState state = block.getState();
	           Door door = (Door)state.getData();
	           door.setOpen(false);
	           state.update();
	           }
	           Location loc = block.getLocation(); 
	           // Set to null rather than removed, because removing a key inside the key-set loop
	           // would throw ConcurrentModificationException.
	           HashMaps.doorClose.put(key, null); 
	           
	           for (Player p2 : Bukkit.getOnlinePlayers())
			   {
			    if(p2.getLocation().getWorld() == loc.getWorld() && p2.getLocation().distance(loc) < 30)
				{
				 if(version_is_1_8) p2.playSound(loc, Sound.valueOf("DOOR_CLOSE"), 10,1);
				 else               p2.playSound(loc, Sound.valueOf("BLOCK_IRON_DOOR_CLOSE"), 10,1);
			 	}
			   }
		     }
	        }
          }
		}
	  }, 5L, 5L);
	}
    
   public void load()
   {
      HashMaps.regions.clear();
      String load = loadFromFile("config.yml");
      
      if(load != "-") 
      {	 
        String[] loadLst = load.split("\n");
   	    for(int i = 0; i < loadLst.length; i++) 
        {	 
		  loadLst[i] += "\n";
		  if(loadLst[i].subSequence(0, 1) != "#" && loadLst[i].replaceAll(" ", "") != "\n")
		  {
		   // Keys must start in the first column; the padding from loadFromFile keeps these
		   // fixed-length prefixes inside each line. A line open = 'Hi' stores Hi.
		   if(loadLst[i].subSequence(0, 4).equals("open"))        {msgOpen = getBetween(loadLst[i], "'", "'");}
		   else if(loadLst[i].subSequence(0, 5).equals("close"))  {msgClose = getBetween(loadLst[i], "'", "'");}
		   else if(loadLst[i].subSequence(0, 5).equals("place"))  {msgPlace = getBetween(loadLst[i], "'", "'");}
		   else if(loadLst[i].subSequence(0, 4).equals("time"))   {maxTime = Integer.parseInt(getBetween(loadLst[i], "'", "'"));}
		   else if(loadLst[i].subSequence(0, 8).equals("Regions:"))
		   {	  
			// Reads the following lines that start with a dash, removing every dash and space from
			// each to form the region name, and stops at the first line without one.
			i++;
		    do
		    {
		      if(i < loadLst.length && substr(loadLst[i], 0, 1).equals("-"))
		      {
		      } else break;
		      String data = loadLst[i].replaceAll("-", "");
		      data = data.replaceAll(" ", ""); 
		      HashMaps.regions.put(data, true);
		      i++;
		    }
		    while(i < loadLst.length);	   
		  }
	    }
      } 
   }
      else
      {
    	 System.out.println("[" + prefix + "] > No config found, created new one.");
    	 HashMaps.regions.put("Region1", true);
         HashMaps.regions.put("Region2", true);
      } 
      save();
   }
   
   /**
    * Rebuilds the whole file from the static fields, so hand-added comments or lines are replaced;
    * only regions mapped to true are listed.
    */
   public void save()
   {
	   String data = "# Config for NorvaRix  -  Plugin by Keltor\n#\n";
	   data += "#  Messages to the Player - Leave empty to disable\n";
	   data += "#   Placing an IronDoor:\n";
	   data += "place = '" + msgPlace + "'\n";
	   data += "#   Opening an IronDoor:\n";
	   data += "open = '" + msgOpen + "'\n";
	   data += "#   Closing an IronDoor:\n";
	   data += "close = '" + msgClose + "'\n#\n";
	   data += "#  Time (in seconds) after the IronDoor should close automaticly\n";
	   data += "#   0 to disable\n";
	   data += "time = '" + maxTime + "'\n#\n";
	   data += "# Region-Names where IronDoors should be enabled by default\n";
	   data += "Regions:\n";
	   
       for(Map.Entry<String, Boolean> entry : HashMaps.regions.entrySet()) 
       {
         if(entry.getValue()) data += "- " + entry.getKey() + "\n";
       }
       saveToFile(data, "config.yml");
   }
   
   /**
    * Creates the data folder and file when missing, then overwrites the file; I/O errors are
    * printed, not passed on.
    */
   public void saveToFile(String message, String file) 
   {
        try 
        {
            File dataFolder = getDataFolder();
            if(!dataFolder.exists())
            {
                dataFolder.mkdir();
            }
            File saveTo = new File(getDataFolder(), file);
            if (!saveTo.exists())
            {
                saveTo.createNewFile();
            }
            // Overwrite the existing file contents
            FileWriter fw = new FileWriter(saveTo, false);
            PrintWriter pw = new PrintWriter(fw);
            pw.println(message);
            pw.close();
        } 
        catch (IOException e) {
            e.printStackTrace();
        }
    }
   
   /**
    * Returns each line padded with 15 spaces and a newline, or the marker - when the file had to
    * be created empty or reading failed.
    */
   public String loadFromFile(String file)
   {
            try 
            {
            	File dataFolder = getDataFolder();
                if(!dataFolder.exists())
                {
                    dataFolder.mkdir();
                }
                File loadFrom = new File(getDataFolder(), file);
                if (!loadFrom.exists())
                {
                    loadFrom.createNewFile();	
                    return "-";
                }
                else
                {
                  // open file and read data
                  String content = "";
                  Scanner scanner = new Scanner(loadFrom);
                  
                  while (scanner.hasNextLine()) 
           	      {
           		    content += scanner.nextLine() + "               \n";		    			    
                  }
                  scanner.close();
                  return content;
                }
            } 
            catch (IOException e) {
                e.printStackTrace();
                return "-";
            }
   }
   
   /**
    * Returns the text after the first occurrence of start, taken as one character, up to the next
    * end: time = '3' gives 3. A missing end gives an empty string; a missing start searches from
    * index 0.
    */
   public String getBetween(String src, String start, String end)
   {
	   try
	   {
		  src = src.substring(src.indexOf(start)+1, src.length());
		  src = src.substring(0, src.indexOf(end));
		  return src;
	   } catch (java.lang.ArrayIndexOutOfBoundsException e){return "";} catch (java.lang.IndexOutOfBoundsException e) {return "";}
   }
   
   /**
    * Returns the first character of src, or an empty string when src is empty.
    */
   private String substr(String src, int i, int j)
   {
	   try
		{
		 src = src.substring(0, 1);
		 return src;
		} catch (java.lang.ArrayIndexOutOfBoundsException e){return "";} catch (java.lang.IndexOutOfBoundsException e) {return "";}
   }
}
