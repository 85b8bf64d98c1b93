/*
 * Runs the norvarix command, whose only action is to flag a config reload that Main's clock then
 * performs.
 */
package NorvaRix;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class CommandListener implements CommandExecutor {
	
  private Plugin plugin;

    public CommandListener(Plugin plugin) {
      this.plugin = plugin;
	}
    
    /**
     * Handles /norvarix reload by setting Main.reload. The clock re-reads the config on its next
     * run, up to 5 ticks later. Players need NorvaRix.reload; the console is not checked.
     */
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) 
    {
      if (cmd.getName().equalsIgnoreCase("norvarix")) 
      {
    	 if(sender instanceof Player)
    	 {
    		Player p = (Player)sender;  
    		
    	   if(p.hasPermission("NorvaRix.reload")) 
   		  {
    		// Exactly one argument, reload in any letter case, is accepted; any other input,
    		// including none, gets the usage line.
    		if (args.length == 1) {
			 if (args[0].equalsIgnoreCase("reload"))
		 	 {
				// Only the flag is set here, so the confirmation goes out before the file is
				// actually read again.
				Main.reload = true;
			    sender.sendMessage("§9NorvaRix  §eConfiguration reloaded!");
		 	 }
		     else sender.sendMessage("§9NorvaRix  §6/NorvaRix reload");
			}	
		    else sender.sendMessage("§9NorvaRix  §6/NorvaRix reload");
		   }
		   else sender.sendMessage("§cNo Permissions!");
    	 }
  	     else
  	     {
    	   if (args.length == 1) {
   			if (args[0].equalsIgnoreCase("reload"))
    	 	{
   				Main.reload = true;
    		    sender.sendMessage("§9NorvaRix  §eConfiguration reloaded!");
    	 	}
    	     else sender.sendMessage("§9NorvaRix  §6/NorvaRix reload");
    		}	
    	    else sender.sendMessage("§9NorvaRix  §6/NorvaRix reload");
   		}
      // Returning true for every norvarix call keeps Bukkit from also printing the command's usage
      // text; false is left for other command names.
      return true;
      } 
      return false;
    }
}
