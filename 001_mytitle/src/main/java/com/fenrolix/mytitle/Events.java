/*
 * Runs on every player join. First it may send operators a version notice. Then it reads the title
 * and subtitle from the config, applies colors, and fills in PlaceholderAPI placeholders for the
 * joining player. Last, it sends the title and plays the sound if each is turned on. The config is
 * read again on each join, so a reload takes effect for the next player who joins.
 */
package com.fenrolix.mytitle;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class Events implements Listener {
	
	private MyTitle plugin;
	
	public Events (MyTitle plugin) {
		
		this.plugin = plugin;
		
	}
	
	@EventHandler
	public void onJoin (PlayerJoinEvent p) {
		
		Player player = p.getPlayer();
			// While the latest version is known, any difference from it, older or newer, sends this
			// notice to operators.
			if((player.isOp())&&(plugin.getLatestVersion() != null)&&(!plugin.getVersion().equals(plugin.getLatestVersion()))){
				
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8&m---------------------------------------------------"));
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7The &f" + plugin.latestversion + " &7version of &f&lMy&e&lTitle &7is available!"));
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7Your server is currently running the version &f" + plugin.version));
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&ehttps://www.spigotmc.org/resources/mytitle-title-and-sounds-on-join.81125/"));
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8&m---------------------------------------------------"));
				
					}

		// Colors are applied first, and placeholders are filled in afterwards. Both strings are
		// built even when Title-On-Join is off.
		String PAPITitle = MyTitle.Color(plugin.getConfig().getString("Title"));
		String PAPISubTitle = MyTitle.Color(plugin.getConfig().getString("SubTitle"));
		String Title = PlaceholderAPI.setPlaceholders(player, PAPITitle);
		String SubTitle = PlaceholderAPI.setPlaceholders(player, PAPISubTitle);
		if(plugin.getConfig().getBoolean("Title-On-Join")) {
			
			// FadeIn, Stay and FadeOut are tick counts, at 20 ticks per second; for example 20,
			// 60, 20 means a one-second fade in, three seconds shown, and a one-second fade out.
			player.sendTitle(Title, SubTitle, plugin.getConfig().getInt("FadeIn"), plugin.getConfig().getInt("Stay"), plugin.getConfig().getInt("FadeOut"));
			
		}
		
		if(plugin.getConfig().getBoolean("Sound-On-Join")) {
			
			// Sound.valueOf needs the configured name to match a Sound constant exactly, or it
			// throws IllegalArgumentException. Volume and Pitch are read as ints.
			player.playSound(player.getLocation(), Sound.valueOf(plugin.getConfig().getString("Sound")), plugin.getConfig().getInt("Volume"), plugin.getConfig().getInt("Pitch"));
			
		}
		
		
	
	}

}
