/*
 * Handles the mytitle command and turns one argument into an action. The permission check comes
 * first, then exactly one argument is needed: "reload" re-reads the config, and "options" opens
 * the GUI menu, for players only. Each reply text comes from the config, with %prefix% replaced
 * and colors applied.
 */
package com.fenrolix.mytitle;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commands implements CommandExecutor {
	
	private MyTitle plugin;
	
	public Commands (MyTitle plugin) {
		
		this.plugin = plugin;
		
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		// This is checked before the command name, so every command sent to this executor, options
		// included, needs mytitle.reload.
		if(!sender.hasPermission("mytitle.reload")) {
			
			sender.sendMessage(MyTitle.Color(plugin.getConfig().getString("No-Permission").replace("%prefix%", plugin.prefix)));
			return false;
			
		}
		
		if (cmd.getName().equalsIgnoreCase("mytitle")) {
			
			// Only exactly one argument passes here; for example "/mytitle reload now" has two and
			// gets the help lines.
			if(args.length == 0 || args.length > 1) {
				
				for(String Help : plugin.getConfig().getStringList("Help-Message")) {
					
					sender.sendMessage(MyTitle.Color(Help));
					
				}
				return false;
				
			}
			
			if(args[0].equalsIgnoreCase("reload")) {
				
				plugin.reloadConfig();
				sender.sendMessage(MyTitle.Color(plugin.getConfig().getString("Reload-Message").replace("%prefix%", plugin.prefix)));
				return true;
				
			}
			
			// Reload is handled above, so the console can still reload; only options needs a
			// Player.
			if(!(sender instanceof Player)) {
				
				sender.sendMessage(MyTitle.Color(plugin.getConfig().getString("Only-Player").replace("%prefix%", plugin.prefix)));
				return false;
			}
			
			if(args[0].equalsIgnoreCase("options")) {
				
				Player player = (Player) sender;
				GUI Inventory = new GUI(plugin);
				Inventory.GUIT(player);
				
			}
					
		}		
		
		// A single unknown argument such as "foo" reaches here and returns true without any
		// message.
		return true;		
	}
}
