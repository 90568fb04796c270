/*
 * Handles the /mytitle command. After a permission check it either reloads the plugin
 * configuration or, for players only, opens the options inventory built by GUI. Every reply text
 * comes from a config key passed through Main.Color.
 */
package com.fenrolix.mytitle.MyTitle;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commands implements CommandExecutor { 
	private Main Main;
	
	public Commands(Main plugin) {
		this.Main = plugin;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) { 
		
		// The mytitle.reload permission gates every subcommand, including options, and it is
		// checked before the command name.
		if(!sender.hasPermission("mytitle.reload")) {
			sender.sendMessage(Main.Color(this.Main.getConfig().getString("No-Permission")));
			return false;
		}

		if(cmd.getName().equalsIgnoreCase("mytitle")) {
			
			if(args.length == (0)) {
				sender.sendMessage(Main.Color(this.Main.getConfig().getString("Usage")));
				return false;
			}
			
			// Exactly one argument is accepted. For example, "/mytitle reload now" has two
			// arguments and gets the Unknown-Message reply.
			if(args.length > 1) {
				sender.sendMessage(Main.Color (this.Main.getConfig().getString("Unknown-Message")));    
				return false;
			}
			
			if(args[0].equalsIgnoreCase("reload")) { 
				// Reloading first means the confirmation below is read from the freshly loaded
				// file.
				this.Main.reloadConfig();
				sender.sendMessage(Main.Color(this.Main.getConfig().getString("Reload-Message")));
			} else { 

				// Only the options path needs a Player, so the console can still use reload.
				if(!(sender instanceof Player)) {
					sender.sendMessage(Main.Color(this.Main.getConfig().getString("Only-Player")));
					return false;
				} 
				
				if(!(args[0].equalsIgnoreCase("options"))) {
					sender.sendMessage(Main.Color (this.Main.getConfig().getString("Unknown-Message")));
					return false;
				}
				
				Player player = (Player) sender;
				
				GUI Inventory = new GUI(this.Main);  
				
				Inventory.GUIT(player); 
			}
		}
		
		return true;
	}
}
