/*
 * Greets each joining player. Operators get an update notice when the version fetched at enable
 * differs from the running one. Then, if enabled in config, every player gets a colored title and
 * subtitle with placeholders filled in, and optionally a sound. Settings are read from the live
 * config on each join, so a reload applies from the next join.
 */
package com.fenrolix.mytitle.MyTitle;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class Events implements Listener {
	private Main Main;

	public Events(Main plugin) {
		this.Main = plugin;
	}
	
	@EventHandler
	public void onJoin(PlayerJoinEvent p) {
		Player player = p.getPlayer();
		
		if (player.isOp()) {
			// Skip the notice when the update check did not return a version
			if (this.Main.getLatestVersion() != null && !this.Main.getVersion().equals(this.Main.getLatestVersion())) {
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8&m---------------------------------------------------"));
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7The &f" + this.Main.latestversion + " &7version of &f&lMy&5&lTitle &7is available!"));
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7Your server is currently running the version &f" + this.Main.version));
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&bhttps://www.spigotmc.org/resources/mytitle-title-and-sounds-on-join.81125/"));
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8&m---------------------------------------------------"));
		    }
		}
		
		// These values are substituted for the %player%, %server% and %ip% placeholders in both
		// title lines.
		String players = player.getName();
		String server = Bukkit.getServerName();
		String ip = Bukkit.getIp(); 
		
		if (this.Main.getConfig().getBoolean("Title-On-Join")) {
			// FadeIn, Stay and FadeOut are passed to sendTitle as tick counts.
			player.sendTitle(Main.Color(this.Main.getConfig().getString("Title")).replace("%player%", players).replace("%server%", server).replace("%ip%", ip), Main.Color(this.Main.getConfig().getString("SubTitle").replace("%player%", players).replace("%server%", server).replace("%ip%", ip)), this.Main.getConfig().getInt("FadeIn"), this.Main.getConfig().getInt("Stay"), this.Main.getConfig().getInt("FadeOut"));
		
			// The sound is nested under Title-On-Join, so Sound-On-Join has no effect when titles
			// are off.
			if(this.Main.getConfig().getBoolean("Sound-On-Join")) {
				// The Sound key must match a Sound enum constant name exactly, because
				// Sound.valueOf throws IllegalArgumentException for any other text. Volume and
				// Pitch are read as whole numbers.
				player.playSound(player.getLocation(), Sound.valueOf(this.Main.getConfig().getString("Sound")), this.Main.getConfig().getInt("Volume"), this.Main.getConfig().getInt("Pitch"));
			}
		}
	}
}
